package app.shapes;

import app.view.DiagramNode;

/**
 * An image shape: a shape that shows the image of a file path.
 */
public interface PathUtil extends DiagramNode {
}
