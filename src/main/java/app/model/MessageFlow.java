package app.model;

/**
 * A message flow of a business process: the participants or nodes it leaves and enters, the message it carries and the embedded views of its ends.
 */
public interface MessageFlow extends ModelElement3, app2.model.MessageFlowModel {

    Classifier getSource();

    void setSource(Classifier source);

    Classifier getTarget();

    void setTarget(Classifier target);

    /** The element the flow leaves, as a model element. */
    default ModelElement3 getSourceElement() {
        return getSource();
    }

    default ModelElement3 getTargetElement() {
        return getTarget();
    }

    default ModelElement3 getFrom() {
        return getSource();
    }

    default ModelElement3 getTo() {
        return getTarget();
    }

    Message2 getMessage();

    void setMessage(Message2 message);

    /** The model element the flow stands for in a sequence (its message action), if any. */
    ModelElement3 getModel();

    /** The ids of the embedded views (sub-process diagrams) the flow leaves and enters. */
    String getFromEmbeddedViewId();

    String getToEmbeddedViewId();

    /** The embedded view ids a flow has before the file names any. */
    String getDefaultFromViewId();

    String getDefaultToViewId();

    default void setFromEmbeddedProcessElementViewId(String viewId) {
        setModelPropertyAsString("fromEmbeddedViewId", viewId);
    }

    default void setToEmbeddedProcessElementViewId(String viewId) {
        setModelPropertyAsString("toEmbeddedViewId", viewId);
    }
}
