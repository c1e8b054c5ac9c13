package app2.widgets;

import app.view.DiagramNode;

/**
 * The shape of an activity final node.
 */
public interface ActivityFinalWidget extends DiagramNode {
}
