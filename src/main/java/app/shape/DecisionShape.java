package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a business decision; its model element is a DecisionNode.
 */
public interface DecisionShape extends DiagramNode {
}
