package app.shape;

import java.awt.geom.Point2D;

/**
 * The point a shape of the shape editor turns and scales about.
 */
public class ShapeBasePoint {

    private Point2D.Double basePoint = new Point2D.Double();

    public Point2D.Double getBasePoint() { return basePoint; }
    public void setBasePoint(Point2D point) { basePoint = new Point2D.Double(point.getX(), point.getY()); }
    public void setBasePoint(double x, double y) { basePoint = new Point2D.Double(x, y); }
}
