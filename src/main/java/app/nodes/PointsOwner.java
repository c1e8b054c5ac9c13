package app.nodes;

import java.awt.Point;

import app.view.DiagramNode;

/**
 * A diagram node drawn through a list of points (a polygon).
 */
public interface PointsOwner extends DiagramNode {

    Point[] getPoints();

    void setPoints(Point[] points);
}
