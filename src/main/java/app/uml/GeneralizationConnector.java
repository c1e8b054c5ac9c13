package app.uml;

import app.diagram.Connector;

/**
 * The connector of a generalization or a communication link.
 */
public interface GeneralizationConnector extends Connector {
}
