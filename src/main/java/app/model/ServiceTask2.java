package app.model;

/**
 * A service task of a business process, as the model hands it out: its implementation, the
 * application and operation it invokes, the messages it receives and sends, whether it starts the
 * process, and the web service it calls (URI, namespace, end point, service, port, login).
 */
public interface ServiceTask2 extends OperationTask {

    Message2 getInMessage();

    void setInMessage(Message2 message);

    Message2 getOutMessage();

    void setOutMessage(Message2 message);

    boolean isInstantiate();

    void setInstantiate(boolean instantiate);

    ModelElement3 getApplication();

    String getUri();

    String getWsdlNamespace();

    String getEndPoint();

    String getService();

    String getPort();

    String getOperationProperty();

    String getUserName();

    String getPassword();

    /** The authentication the web service call uses, as its code list numbers it. */
    default int getAuthentication() {
        return getModelPropertyAsInt("authentication");
    }

    default InputElements getInputElements() {
        return (InputElements) getModelPropertyAsCompositeMetaModelElement("inputElements");
    }

    default OutputElements getOutputElements() {
        return (OutputElements) getModelPropertyAsCompositeMetaModelElement("outputElements");
    }
}
