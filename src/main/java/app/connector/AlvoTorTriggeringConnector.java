package app.connector;

import app.diagram.Connector;

/**
 * The connector of a triggering of an AlvoTor diagram.
 */
public interface AlvoTorTriggeringConnector extends Connector {
}
