package app.model;

/**
 * A user task of a business process, as the model hands it out: its implementation, operation and
 * message, the messages it receives and sends, its performers and its data field.
 */
public interface UserTask extends ModelElement3 {

    ModelElement3 getImplementation();

    void setImplementation(ModelElement3 implementation);

    ModelElement3 getOperation();

    Message2 getMessage();

    void setMessage(Message2 message);

    Message2 getInMessage();

    void setInMessage(Message2 message);

    Message2 getOutMessage();

    void setOutMessage(Message2 message);

    String[] getPerformers();

    void setPerformers(String[] performers);

    ModelElement3 getPerformer();

    ModelElement3 getDataField();
}
