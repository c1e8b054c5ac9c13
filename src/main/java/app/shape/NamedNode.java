package app.shape;

import app.shapes.ModelRef;
import app.view.DiagramNode;

/**
 * A shape showing a name, such as the header of a swimlane partition.
 */
public interface NamedNode extends DiagramNode {

    /** The swimlane (partition) this node is drawn in, or null. */
    ModelRef getModelRef();

    void setModelRef(ModelRef swimlane);

    /** Whether the partition runs across the diagram rather than down it. */
    boolean isHorizontal();

    void setHorizontal(boolean horizontal);

    void setRotated(boolean rotated);
}
