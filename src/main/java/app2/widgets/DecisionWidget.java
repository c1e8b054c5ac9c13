package app2.widgets;

import app.view.DiagramNode;

/**
 * The shape of a decision node.
 */
public interface DecisionWidget extends DiagramNode {
}
