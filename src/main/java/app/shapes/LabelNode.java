package app.shapes;

import app.view.DiagramNode;

/**
 * A label shape inside a container, such as the region of a composite state.
 */
public interface LabelNode extends DiagramNode {
}
