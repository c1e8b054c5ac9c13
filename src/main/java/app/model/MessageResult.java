package app.model;

/**
 * The message result of an end or intermediate event: the message it sends, its implementation and operation.
 */
public interface MessageResult extends ModelElement3 {

    Message2 getMessage();

    void setMessage(Message2 message);

    default Message2 getMessageRef() {
        return getMessage();
    }

    ModelElement3 getImplementation();

    void setImplementation(ModelElement3 implementation);

    Operation getOperation();

    void setOperation(Operation operation);

    Assignments getAssignments();
}
