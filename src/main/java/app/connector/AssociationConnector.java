package app.connector;

import app.diagram.Connector;

/**
 * The connector of an association.
 */
public interface AssociationConnector extends Connector {
}
