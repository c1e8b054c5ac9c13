package app.connector;

import app.diagram.Connector;

/**
 * The containment connector between a parent shape and a child shape.
 */
public interface ContainmentConnector extends Connector {
}
