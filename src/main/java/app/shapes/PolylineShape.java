package app.shapes;

import app.diagram.Connector;

/**
 * A connector drawn as a polyline, such as a message.
 */
public interface PolylineShape extends Connector {

    /** Marks the line as laid out, once its points are placed. */
    void setInitialized(boolean initialized);

    /**
     * How the message shows its operation signature, parameter names, parameter types, arguments
     * and name: 0 follows the diagram, 1 shows, 2 hides.
     */
    int getShowOperationSignature();

    void setShowOperationSignature(int show);

    int getShowParameterNames();

    void setShowParameterNames(int show);

    int getShowParameterTypes();

    void setShowParameterTypes(int show);

    int getShowArguments();

    void setShowArguments(int show);

    int getShowMessageName();

    void setShowMessageName(int show);
}
