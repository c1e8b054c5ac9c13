package v.diagram;

import app.diagram.Connector;

/**
 * The line of a link between two instances; its ends may be other
 * connectors, so the import sets its source and target after the views exist.
 */
public interface LinkConnector extends Connector {
}
