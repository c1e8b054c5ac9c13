package app.connector;

import app.diagram.Connector;

/**
 * The connector of a containment (an element nested in its owner).
 */
public interface ContainmentConnector extends Connector {
}
