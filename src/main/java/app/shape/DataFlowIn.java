package app.shape;

import app.view.DiagramNode;

/**
 * The shape of the in flow of a data flow diagram.
 */
public interface DataFlowIn extends DiagramNode {
}
