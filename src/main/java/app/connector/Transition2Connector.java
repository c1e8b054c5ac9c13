package app.connector;

import app.diagram.Connector;

/**
 * The connector of a transition between the states of a state machine diagram.
 */
public interface Transition2Connector extends Connector {
}
