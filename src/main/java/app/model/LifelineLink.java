package app.model;

/**
 * A link between two lifelines of a communication diagram, as the Rose import makes it: its from
 * and to ends, each an end attached to the classifier of its lifeline.
 */
public interface LifelineLink extends CommunicationConnection {

    default RelationshipEnd2 getFrom() {
        return (RelationshipEnd2) CommunicationConnection.super.getFrom();
    }

    default RelationshipEnd2 getTo() {
        return (RelationshipEnd2) CommunicationConnection.super.getTo();
    }

    default void setFrom(RelationshipEnd2 from) {
        setModelPropertyAsCompositeMetaModelElement("from", from);
    }

    default void setTo(RelationshipEnd2 to) {
        setModelPropertyAsCompositeMetaModelElement("to", to);
    }
}
