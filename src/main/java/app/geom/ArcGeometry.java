package app.geom;

import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import geometry.Point2;

/**
 * The points of an arc: its start, end and a control point on it, and how it is closed (an
 * {@link Arc2D} type: open, chord or pie).
 */
public class ArcGeometry {

    private Point2 start = new Point2(0, 0);
    private Point2 end = new Point2(0, 0);
    private Point2 control = new Point2(0, 0);
    private int arcType = Arc2D.OPEN;

    public Point2 getStartPoint() { return start; }
    public Point2 getEndPoint() { return end; }
    public Point2 getControlPoint() { return control; }
    public int getArcType() { return arcType; }
    public void setStartPoint(Point2D p) { start = new Point2(p.getX(), p.getY()); }
    public void setEndPoint(Point2D p) { end = new Point2(p.getX(), p.getY()); }
    public void setControlPoint(Point2D p) { control = new Point2(p.getX(), p.getY()); }
    public void setArcType(int type) { arcType = type; }

    public void moveBy(double dx, double dy) {
        start = new Point2(start.x + dx, start.y + dy);
        end = new Point2(end.x + dx, end.y + dy);
        control = new Point2(control.x + dx, control.y + dy);
    }

    /**
     * The circle arc through the three points (a straight line when they lie on one), closed by
     * the arc type.
     */
    public GeneralPath toPath() {
        double ax = start.x, ay = start.y, bx = control.x, by = control.y, cx = end.x, cy = end.y;
        double d = 2 * (ax * (by - cy) + bx * (cy - ay) + cx * (ay - by));
        GeneralPath p = new GeneralPath();
        if (Math.abs(d) < 1e-9) {
            p.moveTo(ax, ay);
            p.lineTo(cx, cy);
            return p;
        }
        double ux = ((ax * ax + ay * ay) * (by - cy) + (bx * bx + by * by) * (cy - ay) + (cx * cx + cy * cy) * (ay - by)) / d;
        double uy = ((ax * ax + ay * ay) * (cx - bx) + (bx * bx + by * by) * (ax - cx) + (cx * cx + cy * cy) * (bx - ax)) / d;
        double r = Point2D.distance(ux, uy, ax, ay);
        double a0 = Math.toDegrees(Math.atan2(-(ay - uy), ax - ux));
        double a1 = Math.toDegrees(Math.atan2(-(by - uy), bx - ux));
        double a2 = Math.toDegrees(Math.atan2(-(cy - uy), cx - ux));
        double extent = norm(a2 - a0);
        if (norm(a1 - a0) > extent) extent -= 360;
        p.append(new Arc2D.Double(ux - r, uy - r, 2 * r, 2 * r, a0, extent, arcType), false);
        return p;
    }

    private static double norm(double a) {
        a %= 360;
        return a < 0 ? a + 360 : a;
    }
}
