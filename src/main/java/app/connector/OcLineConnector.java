package app.connector;

import app.diagram.Connector;

/**
 * The connector of a line of an organization chart.
 */
public interface OcLineConnector extends Connector {
}
