package app.connector;

/**
 * The UI model of a "Transition" between the states of an activity diagram, as its registry
 * creates it; diagram elements of the model hold one as their bounds, position and points.
 */
public class TransitionConnector {
}
