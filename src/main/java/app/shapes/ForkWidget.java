package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a fork or join node.
 */
public interface ForkWidget extends DiagramNode {

    /** Draws the bar vertically (0) or horizontally (1), kept as its property "orientation". */
    default void setOrientation(int orientation) {
        setProperty("orientation", Integer.valueOf(orientation));
    }
}
