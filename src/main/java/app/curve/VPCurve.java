package app.curve;

import java.awt.geom.Point2D;

/**
 * One segment of a path of the shape editor: from its start to its end point, a straight line, or
 * a curve through its two control points when shown as a curve.
 */
public class VPCurve {

    private int objectId;
    private final Point2D.Double start = new Point2D.Double();
    private final Point2D.Double control1 = new Point2D.Double();
    private final Point2D.Double control2 = new Point2D.Double();
    private final Point2D.Double end = new Point2D.Double();
    private boolean showAsCurve;

    public int getObjectId() { return objectId; }
    public void setObjectId(int id) { objectId = id; }
    public Point2D.Double getStartPoint() { return start; }
    public Point2D.Double getControlPoint1() { return control1; }
    public Point2D.Double getControlPoint2() { return control2; }
    public Point2D.Double getEndPoint() { return end; }
    public boolean isShowAsCurve() { return showAsCurve; }
    public void setShowAsCurve(boolean curve) { showAsCurve = curve; }

    public void setPoints(double sx, double sy, double c1x, double c1y, double c2x, double c2y, double ex, double ey) {
        start.setLocation(sx, sy);
        control1.setLocation(c1x, c1y);
        control2.setLocation(c2x, c2y);
        end.setLocation(ex, ey);
    }

    public void moveBy(double dx, double dy) {
        for (Point2D.Double p : new Point2D.Double[] {start, control1, control2, end}) {
            p.setLocation(p.x + dx, p.y + dy);
        }
    }
}
