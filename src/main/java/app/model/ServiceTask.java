package app.model;

/**
 * A service task of a business process: its implementation, the interface and operation it calls, the messages it receives and sends, and the participant that serves it.
 */
public interface ServiceTask extends ModelElement3 {

    ModelElement3 getImplementation();

    Message2 getInMessage();

    Message2 getOutMessage();

    String getInterface();

    void setInterface(String name);

    String getOperation();

    void setOperation(String operation);

    String getOperationName();

    void setOperationName(String name);

    FlowNode getParticipant();
}
