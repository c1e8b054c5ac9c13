package app.model;

/**
 * A send task of a business process, as the model hands it out: its implementation, operation and
 * message (also read as its message and operation references), the element it sends to, whether it
 * waits or is synchronous, and the parts of an e-mail it sends.
 */
public interface SendTask extends OperationTask {

    Message2 getMessage();

    void setMessage(Message2 message);

    default Message2 getMessageRef() {
        return getMessage();
    }

    ModelElement3 getTarget();

    boolean isWaiting();

    boolean isSynchronous();

    String getTo();

    String getCc();

    String getSubject();

    String getContent();

    void setBody(String body);

    default void setTo(String to) {
        setModelPropertyAsString("to", to);
    }

    default void setCc(String cc) {
        setModelPropertyAsString("cc", cc);
    }

    default void setSubject(String subject) {
        setModelPropertyAsString("subject", subject);
    }
}
