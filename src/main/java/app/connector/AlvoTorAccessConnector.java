package app.connector;

import app.diagram.Connector;

/**
 * The connector of an access of an AlvoTor diagram; its model element is an AccessElement.
 */
public interface AlvoTorAccessConnector extends Connector {
}
