package app.link;

import app.diagram.Connector;

/** The connector of a dependency. */
public interface DependencyConnector extends Connector {
}
