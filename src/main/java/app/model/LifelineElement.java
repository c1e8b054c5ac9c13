package app.model;


/**
 * A lifeline that holds its activations.
 */
public interface LifelineElement extends ModelElement3 {

    /** The activations on it, in their order down it. */
    ActivationOwner getActivations();

    /** The lifeline (or gate) the occurrence covers. */
    Classifier getCovered();

    void setCovered(Classifier covered);

    /** The message whose end the occurrence is. */
    ModelElement3 getMessage();

    default ModelElement3 getActionElement() {
        return getMessage();
    }

    default ModelElement3 getMessageEnd() {
        return getMessage();
    }

    /** True when the occurrence is the sending end of its message. */
    boolean isFrom();

    /** True once the occurrence is the end of a message. */
    default boolean isLinked() {
        return getMessage() != null;
    }
}
