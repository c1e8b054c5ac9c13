package app.connector;

import app.diagram.Connector;

/**
 * The connector of a usage dependency.
 */
public interface UsageConnector extends Connector {
}
