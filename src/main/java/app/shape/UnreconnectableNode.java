package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a node no connector may be reconnected to.
 */
public interface UnreconnectableNode extends DiagramNode {
}
