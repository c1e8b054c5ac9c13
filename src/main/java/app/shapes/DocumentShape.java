package app.shapes;

import app.view.DiagramNode;

/**
 * The diagram info shape: a box on a diagram that shows the diagram's own details.
 */
public interface DocumentShape extends DiagramNode {

    /** The rows the shape shows, in their order. */
    app.shape.DocumentProperty[] getProperties();

    /** Adds a row; with notify set, the diagram is told of the change. */
    void addProperty(app.shape.DocumentProperty property, boolean notify);
}
