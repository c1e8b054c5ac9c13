package app.connector;

import app.diagram.Connector;

/**
 * The connector of a realization.
 */
public interface Realization extends Connector {
}
