package app.uml;

import app.diagram.Connector;

/**
 * The line of a transition between states.
 */
public interface StateTransition extends Connector {
}
