package app.shapes;

import app.view.DiagramNode;

/**
 * The bar of a join node (shape type "JoinNode"), laid horizontally (1) or vertically (0).
 */
public interface JoinNodeShape extends DiagramNode {

    int getOrientation();

    void setOrientation(int orientation);
}
