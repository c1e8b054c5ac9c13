package app2.shapes;

import app.view.DiagramNode;

/**
 * The shape of an object node on an activity diagram.
 */
public interface ObjectNodeWidget extends DiagramNode {
}
