package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a constraint on a sequence diagram lifeline (a duration or time constraint).
 */
public interface ConstraintNode extends DiagramNode {
}
