package app.connector;

import app.diagram.Connector;

/**
 * The connector of a dependency between tasks of a PERT chart.
 */
public interface PertDependencyConnector extends Connector {
}
