package app.model;

/**
 * A message event definition: the message and operation of the event.
 */
public interface MessageEventDefinition extends ModelElement3 {

    Message2 getMessage();

    Operation getOperation();

    /** Whether the definition is caught (0) or thrown (1). */
    int getTrigger();

    boolean isInterrupting();

    boolean isCancelActivity();

    default void setMessage(Message2 message) {
        setModelPropertyAsMetaModelElement("message", message);
    }
}
