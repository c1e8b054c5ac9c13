package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a lane of a business process diagram, inside a pool.
 */
public interface LaneElement extends DiagramNode {

    /** How the lane shows its ID: 0 follows the diagram, 15 below the caption, 1 hidden. */
    void setShowIdOption(int option);
}
