package app.model;


/**
 * A lifeline that holds its activations.
 */
public interface LifelineElement extends ModelElement3 {

    /** The activations on it, in their order down it. */
    ActivationOwner getActivations();
}
