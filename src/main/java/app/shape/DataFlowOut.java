package app.shape;

import app.view.DiagramNode;

/**
 * The shape of the out flow of a data flow diagram.
 */
public interface DataFlowOut extends DiagramNode {
}
