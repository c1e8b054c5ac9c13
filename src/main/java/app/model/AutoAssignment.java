package app.model;

/**
 * An assignment that sets a variable to a value by itself, at the point its when code names.
 */
public interface AutoAssignment extends ModelElement3 {

    default Variable getVariable() {
        return (Variable) getModelPropertyAsMetaModelElement("variable");
    }

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default int getWhen() {
        return getModelPropertyAsInt("assignWhen");
    }
}
