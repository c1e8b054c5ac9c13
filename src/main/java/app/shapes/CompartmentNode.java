package app.shapes;

import app.view.DiagramNode;

/**
 * A compartment shape, such as the operand of a combined fragment.
 */
public interface CompartmentNode extends DiagramNode {
}
