package app.model;

/**
 * A node of the model tree that may hold other elements; an element's parent is one.
 */
public interface ModelNode extends ModelElement3 {
}
