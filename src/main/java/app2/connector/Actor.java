package app2.connector;

import app.diagram.Connector;

/**
 * The connector of an extend relationship between use cases; its model is the extend (app.model.ExtensionModel).
 */
public interface Actor extends Connector {
}
