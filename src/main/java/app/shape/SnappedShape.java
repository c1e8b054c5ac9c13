package app.shape;

import app.view.DiagramNode;

/**
 * A shape whose size snaps to the grid of 10: an import rounds its width and height down to it.
 */
public interface SnappedShape extends DiagramNode {
}
