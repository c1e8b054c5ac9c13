package app.shape;

import app.view.DiagramNode;

/**
 * A shape showing a name, such as the header of a swimlane partition.
 */
public interface NamedNode extends DiagramNode {
}
