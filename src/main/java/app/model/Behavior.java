package app.model;

/**
 * A behavior of the model (an activity, a state machine, an interaction) that a call behavior
 * action calls or an object flow takes as its effect.
 */
public interface Behavior extends ModelElement3 {
}
