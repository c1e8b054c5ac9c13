package app.shapes;

import app.diagram.Connector;

/**
 * A connector drawn as a polyline, such as a message.
 */
public interface PolylineShape extends Connector {
}
