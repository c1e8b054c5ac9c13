package app.shapes;

import app.view.DiagramNode;

/**
 * A collaboration swimlane shape; the diagram's other swimlanes go with it.
 */
public interface SwimLaneNode extends DiagramNode {
}
