package app.shapes;

import app.diagram.Connector;

/**
 * A connector drawn as a polyline, such as a message.
 */
public interface PolylineShape extends Connector {

    /** Marks the line as laid out, once its points are placed. */
    void setInitialized(boolean initialized);
}
