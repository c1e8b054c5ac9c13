package app.model;

/**
 * The variables of a structured node, in their order.
 */
public interface VariableContainer {

    VariableElement[] getVariables();
}
