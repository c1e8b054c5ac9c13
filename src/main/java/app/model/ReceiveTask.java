package app.model;

/**
 * A receive task of a business process, as the model hands it out: its implementation, operation
 * and message (also read as its operation and message references), its partner link, and whether
 * receiving the message starts a new process instance.
 */
public interface ReceiveTask extends OperationTask {

    Message2 getMessage();

    void setMessage(Message2 message);

    default Message2 getMessageRef() {
        return getMessage();
    }

    ModelElement3 getPartnerLink();

    /** The variable the received message is stored in. */
    app.metamodel.VariableRef getVariable();

    boolean isInstantiate();

    void setInstantiate(boolean instantiate);

    default boolean isCreateInstance() {
        return isInstantiate();
    }
}
