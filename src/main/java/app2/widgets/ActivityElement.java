package app2.widgets;

import app.view.DiagramNode;

/**
 * The shape of an activity or action node.
 */
public interface ActivityElement extends DiagramNode {
}
