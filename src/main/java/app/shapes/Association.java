package app.shapes;

import app.diagram.Connector;

/**
 * The line of an association between an actor and a use case.
 */
public interface Association extends Connector {
}
