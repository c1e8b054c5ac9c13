package app.connector;

import app.diagram.Connector;

/**
 * The connector of a branch of a mind map.
 */
public interface MindConnector extends Connector {
}
