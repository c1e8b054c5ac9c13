package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a pool of a business process diagram, which holds its lanes.
 */
public interface PoolElement extends DiagramNode {
}
