package app.shape;

import app.view.DiagramNode;

/**
 * A shape drawn either upright (orientation 0) or lying (1), such as an actor or a synchronization
 * bar; the orientation is kept as its property "orientation".
 */
public interface OrientableShape extends DiagramNode {

    default void setOrientation(int orientation) {
        setProperty("orientation", Integer.valueOf(orientation));
    }
}
