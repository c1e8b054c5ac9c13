package app.diagram;

import java.awt.Rectangle;

/**
 * The label of a diagram element drawn apart from its shape: where it stands on the diagram.
 */
public interface LabelElement extends DiagramElement {

    Rectangle getBounds();
}
