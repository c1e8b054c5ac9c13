package app.shapes;

import app.view.DiagramNode;

/**
 * A diagram node that holds a set of other nodes as its children.
 */
public interface ChildSet extends DiagramNode {
}
