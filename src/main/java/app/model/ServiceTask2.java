package app.model;

/**
 * A service task of a business process, as the model hands it out: its implementation, the
 * operation it invokes, the messages it receives and sends, and whether it starts the process.
 */
public interface ServiceTask2 extends ModelElement3 {

    ModelElement3 getImplementation();

    void setImplementation(ModelElement3 implementation);

    ModelElement3 getOperation();

    void setOperation(ModelElement3 operation);

    default ModelElement3 getOperationRef() {
        return getOperation();
    }

    Message2 getInMessage();

    void setInMessage(Message2 message);

    Message2 getOutMessage();

    void setOutMessage(Message2 message);

    boolean isInstantiate();

    void setInstantiate(boolean instantiate);
}
