package app.model;

/**
 * A transition of a state machine, whose "trigger" property holds the activity node of the event
 * that fires it.
 */
public interface Transition extends ModelElement3 {
}
