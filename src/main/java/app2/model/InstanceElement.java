package app2.model;

import app.model.ActivationOwner;
import app.model.ModelElement3;

/**
 * An instance on a sequence diagram that holds its activations.
 */
public interface InstanceElement extends ModelElement3 {

    /** The activations on it, in their order down it. */
    ActivationOwner getActivations();
}
