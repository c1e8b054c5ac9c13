package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a state.
 */
public interface StateShape extends DiagramNode {

    /** Lays a synchronization bar horizontally (0) or vertically (1), kept as its property "orientation". */
    default void setOrientation(int orientation) {
        setProperty("orientation", Integer.valueOf(orientation));
    }
}
