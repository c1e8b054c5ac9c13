package app.shapes;

import java.awt.Point;

import app.view.DiagramNode;

/**
 * A diagram node drawn through a list of points (a free hand line).
 */
public interface PointContainer extends DiagramNode {

    Point[] getPoints();

    void setPoints(Point[] points);
}
