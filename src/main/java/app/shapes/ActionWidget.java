package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of an action (or an instance specification) on a diagram.
 */
public interface ActionWidget extends DiagramNode {

    /** The y at which the lifeline of the shape ends, the bottom of the shape. */
    default int getLifelineLength() {
        return getY() + getHeight();
    }
}
