package app2.widgets;

import app.view.DiagramNode;

/**
 * The shape of a final state or another state node.
 */
public interface StateNodeWidget extends DiagramNode {
}
