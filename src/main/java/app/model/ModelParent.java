package app.model;

/**
 * A model element that holds others: what getParent() answers.
 */
public interface ModelParent extends ModelElement, ModelNode {
}
