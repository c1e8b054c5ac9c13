package app.model;

/**
 * A link between two lifelines of a communication diagram; each end names the classifier it stands for.
 */
public interface CommunicationConnection extends ModelElement3 {

    /** The end at the link's first lifeline. */
    default ModelElement3 getFrom() {
        return getModelPropertyAsCompositeMetaModelElement("from");
    }

    /** The end at the link's second lifeline. */
    default ModelElement3 getTo() {
        return getModelPropertyAsCompositeMetaModelElement("to");
    }

    /** The classifier the first end stands for. */
    default ModelElement3 getFromModelElement() {
        ModelElement3 end = getFrom();
        return end == null ? null : end.getModelPropertyAsMetaModelElement("classifier");
    }

    /** The classifier the second end stands for. */
    default ModelElement3 getToModelElement() {
        ModelElement3 end = getTo();
        return end == null ? null : end.getModelPropertyAsMetaModelElement("classifier");
    }
}
