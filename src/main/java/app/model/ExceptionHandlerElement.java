package app.model;

/**
 * An exception handler of an activity: the handler body it passes to and the exception types it
 * catches.
 */
public interface ExceptionHandlerElement extends ModelElement3 {

    Classifier getHandlerBody();

    void setHandlerBody(Classifier body);

    /** The handler body, the element the handler leads to. */
    default Classifier getTo() {
        return getHandlerBody();
    }

    ModelElementCollection getExceptionTypes();
}
