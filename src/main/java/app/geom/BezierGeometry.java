package app.geom;

import java.awt.geom.GeneralPath;

import geometry.Point2;

/**
 * A curve from its start to its end point whose two control points lie across the line between
 * them: the first and second control at the ctrl1 and ctrl2 lengths along the line, set off to one
 * side (ctrl1 direction) by the ctrl3 and ctrl4 lengths.
 */
public class BezierGeometry {

    private Point2 start = new Point2(0, 0);
    private Point2 end = new Point2(0, 0);
    private boolean ctrl1Direction = true;
    private double ctrl1Len;
    private double ctrl2Len;
    private double ctrl3Len;
    private double ctrl4Len;

    public Point2 getStartPoint() { return start; }
    public Point2 getEndPoint() { return end; }
    public void setStartPoint(double x, double y) { start = new Point2(x, y); }
    public void setEndPoint(double x, double y) { end = new Point2(x, y); }
    public boolean isCtrl1Direction() { return ctrl1Direction; }
    public void setCtrl1Direction(boolean d) { ctrl1Direction = d; }
    public double getCtrl1Len() { return ctrl1Len; }
    public double getCtrl2Len() { return ctrl2Len; }
    public double getCtrl3Len() { return ctrl3Len; }
    public double getCtrl4Len() { return ctrl4Len; }
    public void setCtrl1Len(double v) { ctrl1Len = v; }
    public void setCtrl2Len(double v) { ctrl2Len = v; }
    public void setCtrl3Len(double v) { ctrl3Len = v; }
    public void setCtrl4Len(double v) { ctrl4Len = v; }

    public void moveBy(double dx, double dy) {
        start = new Point2(start.x + dx, start.y + dy);
        end = new Point2(end.x + dx, end.y + dy);
    }

    public GeneralPath toPath() {
        double dx = end.x - start.x, dy = end.y - start.y;
        double len = Math.hypot(dx, dy);
        GeneralPath p = new GeneralPath();
        p.moveTo(start.x, start.y);
        if (len == 0) {
            p.lineTo(end.x, end.y);
            return p;
        }
        double ux = dx / len, uy = dy / len;
        double side = ctrl1Direction ? 1 : -1;
        double nx = -uy * side, ny = ux * side;
        p.curveTo(start.x + ux * ctrl1Len + nx * ctrl3Len, start.y + uy * ctrl1Len + ny * ctrl3Len,
                start.x + ux * ctrl2Len + nx * ctrl4Len, start.y + uy * ctrl2Len + ny * ctrl4Len, end.x, end.y);
        return p;
    }
}
