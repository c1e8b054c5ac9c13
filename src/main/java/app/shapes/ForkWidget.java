package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a fork or join node.
 */
public interface ForkWidget extends DiagramNode {
}
