package app.path;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.curve.VPCurve;
import app.diagram.DiagramShape;

/**
 * The geometry of a path of the shape editor as it is saved: its winding rule and its segments in
 * order. A segment that starts where the one before it did not end begins a new sub-path.
 */
public class PathProperties extends DiagramShape {

    public static final int TYPE = 9090;
    public static final String TAG = "VPCurveList";

    private int windingRule = PathIterator.WIND_NON_ZERO;
    private final List curves = new ArrayList();
    private boolean closed;

    public PathProperties() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    public int getWindingRule() { return windingRule; }
    public void setWindingRule(int rule) { windingRule = rule; }
    public Iterator curveIterator() { return curves.iterator(); }
    public List getCurves() { return curves; }
    public boolean isClosed() { return closed; }
    public void setClosed(boolean closed) { this.closed = closed; }

    /** Adds an empty segment at the end, for the caller to fill. */
    public VPCurve addCurve() {
        VPCurve c = new VPCurve();
        curves.add(c);
        return c;
    }

    /** Whether the outline has more than one sub-path. */
    public static boolean hasSubpaths(PathIterator iterator) {
        int moves = 0;
        double[] c = new double[6];
        for (; !iterator.isDone(); iterator.next()) {
            if (iterator.currentSegment(c) == PathIterator.SEG_MOVETO && ++moves > 1) return true;
        }
        return false;
    }

    /** Takes the segments of an outline; quadratic segments become cubic ones. */
    public void load(PathIterator iterator) {
        curves.clear();
        closed = false;
        windingRule = iterator.getWindingRule();
        double[] c = new double[6];
        double x = 0, y = 0, mx = 0, my = 0;
        for (; !iterator.isDone(); iterator.next()) {
            int seg = iterator.currentSegment(c);
            VPCurve v;
            switch (seg) {
                case PathIterator.SEG_MOVETO:
                    x = mx = c[0];
                    y = my = c[1];
                    break;
                case PathIterator.SEG_LINETO:
                    addCurve().setPoints(x, y, x, y, c[0], c[1], c[0], c[1]);
                    x = c[0];
                    y = c[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    v = addCurve();
                    v.setPoints(x, y, x + 2 * (c[0] - x) / 3, y + 2 * (c[1] - y) / 3, c[2] + 2 * (c[0] - c[2]) / 3, c[3] + 2 * (c[1] - c[3]) / 3, c[2], c[3]);
                    v.setShowAsCurve(true);
                    x = c[2];
                    y = c[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    v = addCurve();
                    v.setPoints(x, y, c[0], c[1], c[2], c[3], c[4], c[5]);
                    v.setShowAsCurve(true);
                    x = c[4];
                    y = c[5];
                    break;
                default:
                    if (x != mx || y != my) addCurve().setPoints(x, y, x, y, mx, my, mx, my);
                    x = mx;
                    y = my;
                    closed = true;
            }
        }
    }

    /** The outline the segments give. */
    public GeneralPath toPath() {
        GeneralPath p = new GeneralPath(windingRule);
        double x = Double.NaN, y = Double.NaN, mx = 0, my = 0;
        for (Object o : curves) {
            VPCurve v = (VPCurve) o;
            if (v.getStartPoint().x != x || v.getStartPoint().y != y) {
                if (closed && !Double.isNaN(x)) p.closePath();
                p.moveTo(v.getStartPoint().x, v.getStartPoint().y);
                mx = v.getStartPoint().x;
                my = v.getStartPoint().y;
            }
            if (v.isShowAsCurve()) {
                p.curveTo(v.getControlPoint1().x, v.getControlPoint1().y, v.getControlPoint2().x, v.getControlPoint2().y, v.getEndPoint().x, v.getEndPoint().y);
            } else {
                p.lineTo(v.getEndPoint().x, v.getEndPoint().y);
            }
            x = v.getEndPoint().x;
            y = v.getEndPoint().y;
        }
        if (closed && !curves.isEmpty()) p.closePath();
        return p;
    }

    /** Maps every point of the segments through the transform. */
    public void transformPoints(java.awt.geom.AffineTransform t) {
        for (Object o : curves) {
            VPCurve v = (VPCurve) o;
            for (java.awt.geom.Point2D.Double p : new java.awt.geom.Point2D.Double[] {v.getStartPoint(), v.getControlPoint1(), v.getControlPoint2(), v.getEndPoint()}) {
                t.transform(p, p);
            }
        }
    }

    /** A copy with segments of its own. */
    @Override
    public Object clone() {
        PathProperties copy = new PathProperties();
        copy.load(toPath().getPathIterator(null));
        copy.closed = closed;
        copy.windingRule = windingRule;
        return copy;
    }

    @Override
    public void moveBy(double dx, double dy) {
        for (Object o : curves) ((VPCurve) o).moveBy(dx, dy);
    }
}
