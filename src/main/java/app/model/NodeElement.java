package app.model;

/**
 * A deployment node: its shape on a diagram or the node element itself answers getModelElement.
 */
public interface NodeElement extends ModelElement3 {

    /** The node element itself. */
    default ModelElement3 getModelElement() {
        return this;
    }
}
