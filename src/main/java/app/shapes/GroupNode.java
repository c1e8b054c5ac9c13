package app.shapes;

import app.view.DiagramNode;

/**
 * A diagram node that groups other nodes: they are its children.
 */
public interface GroupNode extends DiagramNode {
}
