package app.connector;

import app.diagram.Connector;

/**
 * The connector of a flow of an AlvoTor diagram.
 */
public interface AlvoTorFlowConnector extends Connector {
}
