package app.shape;

import app.view.DiagramNode;

/**
 * The bar of a fork (shape types "Fork" and "ForkNode"), laid horizontally (0) or vertically (1).
 */
public interface ForkShape extends DiagramNode {

    int getOrientation();

    void setOrientation(int orientation);
}
