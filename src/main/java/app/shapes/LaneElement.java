package app.shapes;

import app.diagram.DiagramElement;

/**
 * The shape of a lane of a business process diagram, inside a pool.
 */
public interface LaneElement extends DiagramElement {
}
