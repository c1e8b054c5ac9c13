package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a combined fragment, whose operands are its compartments.
 */
public interface OperationNode extends DiagramNode {
}
