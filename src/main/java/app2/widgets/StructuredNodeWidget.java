package app2.widgets;

import app.view.DiagramNode;

/**
 * The shape of a structured activity node.
 */
public interface StructuredNodeWidget extends DiagramNode {
}
