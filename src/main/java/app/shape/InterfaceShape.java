package app.shape;

import app.view.DiagramNode;

/**
 * The shape of an interface a component provides (shape type "ComponentInterface"), drawn in one
 * of its display modes (0, the default, is the ball).
 */
public interface InterfaceShape extends DiagramNode {

    int getMode();

    void setMode(int mode);
}
