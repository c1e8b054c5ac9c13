package app.shape;

import app.diagram.OrientationElement;
import app.view.DiagramNode;

/**
 * The bar of a fork (shape types "Fork" and "ForkNode"), laid horizontally (1) or vertically (0), as
 * its orientation menu sets it.
 */
public interface ForkShape extends DiagramNode, OrientationElement {

    int getOrientation();

    void setOrientation(int orientation);
}
