package app.model;

/**
 * The call action type of a message ("ActionTypeCall"): the operation it calls.
 */
public interface ActionCall extends ModelElement3 {

    /** The operation the message calls. */
    default ModelElement3 getOperation() {
        return getModelPropertyAsMetaModelElement("operation");
    }

    default void setOperation(ModelElement3 value) {
        setModelPropertyAsMetaModelElement("operation", value);
    }
}
