package app.figure;

import app.diagram.Connector;

/**
 * The connector of a composition relationship of an enterprise architecture diagram.
 */
public interface AlvoTorCompositionConnector extends Connector {
}
