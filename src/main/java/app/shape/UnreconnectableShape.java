package app.shape;

import app.view.DiagramNode;

/**
 * The shape of an element no connector may be reconnected to.
 */
public interface UnreconnectableShape extends DiagramNode {
}
