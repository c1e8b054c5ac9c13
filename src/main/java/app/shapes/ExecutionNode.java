package app.shapes;

import app.view.DiagramNode;

/**
 * The execution (activation) bar drawn on a sequence diagram lifeline.
 */
public interface ExecutionNode extends DiagramNode {
}
