package app.node;

import java.awt.geom.Point2D;

/**
 * An end or bend point of a connector of the shape editor, which a connection ties to a shape.
 */
public class NodeSite {

    private final Point2D.Double point;

    public NodeSite(double x, double y) {
        point = new Point2D.Double(x, y);
    }

    public Point2D.Double getPoint() { return point; }
    public double getX() { return point.getX(); }
    public double getY() { return point.getY(); }
    public void setPoint(double x, double y) { point.setLocation(x, y); }
}
