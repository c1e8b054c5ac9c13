package app.layout4;

import java.awt.geom.Point2D;

/**
 * The route of an edge in a layout: the point it bends at.
 */
public class EdgeGeometry {

    private final Point2D.Double point = new Point2D.Double();

    public void setPoint(double x, double y) {
        point.setLocation(x, y);
    }

    public Point2D getPoint() {
        return point;
    }
}
