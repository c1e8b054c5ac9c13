package app.polygon;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import app.geometry.PointValue;

/**
 * A regular polygon: its centre, its first corner (the start), the number of sides and the turning
 * sense; the end and the two control points mark where the user dragged, and the transform places
 * the polygon on the page.
 */
public class RegularPolygonData {

    private final AffineTransform transform = new AffineTransform();
    private PointValue center = new PointValue(0, 0);
    private PointValue start = new PointValue(0, 0);
    private PointValue end = new PointValue(0, 0);
    private PointValue control1 = new PointValue(0, 0);
    private PointValue control2 = new PointValue(0, 0);
    private int numOfSides = 5;
    private boolean clockwise = true;

    public AffineTransform getTransform() { return transform; }
    public PointValue getCenter() { return center; }
    public PointValue getStart() { return start; }
    public PointValue getEnd() { return end; }
    public PointValue getControlPoint1() { return control1; }
    public PointValue getControlPoint2() { return control2; }
    public int getNumOfSides() { return numOfSides; }
    public boolean isClockwise() { return clockwise; }
    public void setCenter(double x, double y) { center = new PointValue(x, y); }
    public void setStart(double x, double y) { start = new PointValue(x, y); }
    public void setEnd(double x, double y) { end = new PointValue(x, y); }
    public void setControlPoint1(Point2D p) { control1 = new PointValue(p); }
    public void setControlPoint2(Point2D p) { control2 = new PointValue(p); }
    public void setNumOfSides(int n) { numOfSides = n; }
    public void setClockwise(boolean cw) { clockwise = cw; }

    /** The polygon: its corners round the centre, the first at the start. */
    public GeneralPath toPath() {
        GeneralPath p = new GeneralPath();
        int n = Math.max(3, numOfSides);
        double r = center.distance(start);
        double a0 = Math.atan2(start.y - center.y, start.x - center.x);
        double step = 2 * Math.PI / n * (clockwise ? 1 : -1);
        for (int i = 0; i < n; i++) {
            double x = center.x + r * Math.cos(a0 + i * step), y = center.y + r * Math.sin(a0 + i * step);
            if (i == 0) p.moveTo(x, y); else p.lineTo(x, y);
        }
        p.closePath();
        p.transform(transform);
        return p;
    }
}
