package app.shapes;

import app.view.DiagramNode;

/**
 * The state invariant shape placed on a sequence diagram lifeline.
 */
public interface StateNode extends DiagramNode {
}
