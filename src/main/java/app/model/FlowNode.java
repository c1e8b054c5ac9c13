package app.model;

/**
 * An element of a business process that flows and messages connect, such as a participant or a
 * task, as the model hands it out.
 */
public interface FlowNode extends ModelElement3, Classifier {

    /** What takes part: a role or entity participant; null until one is set. */
    default ModelElement3 getParticipant() {
        return getModelPropertyAsCompositeMetaModelElement("participant");
    }

    default void setParticipant(ModelElement3 participant) {
        setModelPropertyAsCompositeMetaModelElement("participant", participant);
    }

    /** How many instances of the participant take part (its "multiplicity"), or null. */
    default Cardinality getCardinality() {
        return (Cardinality) getModelPropertyAsCompositeMetaModelElement("multiplicity");
    }
}
