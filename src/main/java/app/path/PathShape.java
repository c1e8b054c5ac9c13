package app.path;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import app.curve.VPCurve;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app2.geometry.ShapeHit;

/**
 * A free path of the shape editor (or a connector): its vertices are where its segments start,
 * and where the last one ends on an open path; each vertex may be flagged (a corner kept sharp).
 * Editing a vertex makes the path one of straight lines through its vertices.
 */
public class PathShape extends CurveShape {

    public static final int TYPE = 9096;
    public static final String TAG = "VPPath";

    /** How near (in page units) a click must come to a vertex to hit it. */
    public static final double HIT_RADIUS = 4;

    /** The vertices of the path. */
    public class VertexList {
        public int count() { return vertices().size(); }
        public Point2D get(int index) { return (Point2D) vertices().get(index); }
        public boolean isFlagged(int index) { return flags.contains(Integer.valueOf(index)); }
    }

    private List flags = new ArrayList();
    private boolean actConnector;

    public PathShape() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    /** Takes the outline of the iterator as the path. */
    public void setPath(PathIterator iterator) {
        loadPath(iterator, false);
    }

    /** As setPath; with close, an open outline is closed back to its start. */
    public void loadPath(PathIterator iterator, boolean close) {
        PathProperties props = getPathProperties();
        props.load(iterator);
        List curves = props.getCurves();
        if (close && !props.isClosed() && !curves.isEmpty()) {
            VPCurve last = (VPCurve) curves.get(curves.size() - 1);
            Point2D.Double s = ((VPCurve) curves.get(0)).getStartPoint();
            Point2D.Double e = last.getEndPoint();
            if (!e.equals(s)) props.addCurve().setPoints(e.x, e.y, e.x, e.y, s.x, s.y, s.x, s.y);
            props.setClosed(true);
        }
        flags.clear();
    }

    public void setFill(PaintedShape fill) { setPaintedShape(fill); }

    public VertexList getVertexList() { return new VertexList(); }

    private List vertices() {
        List out = new ArrayList();
        List curves = getPathProperties().getCurves();
        for (Object o : curves) out.add(((VPCurve) o).getStartPoint());
        if (!getPathProperties().isClosed() && !curves.isEmpty()) out.add(((VPCurve) curves.get(curves.size() - 1)).getEndPoint());
        return out;
    }

    /** Makes the path the straight lines through the points, closed as it was. */
    private void setVertices(List points) {
        PathProperties props = getPathProperties();
        boolean closed = props.isClosed();
        props.getCurves().clear();
        int n = points.size();
        int edges = closed ? n : n - 1;
        for (int i = 0; i < edges; i++) {
            Point2D a = (Point2D) points.get(i), b = (Point2D) points.get((i + 1) % n);
            props.addCurve().setPoints(a.getX(), a.getY(), a.getX(), a.getY(), b.getX(), b.getY(), b.getX(), b.getY());
        }
    }

    /** Rebuilds the path as lines through its vertices. */
    public void updatePath() {
        setVertices(vertices());
    }

    public void insertVertex(int index, double x, double y) {
        List pts = vertices();
        pts.add(index, new Point2D.Double(x, y));
        setVertices(pts);
        for (int i = 0; i < flags.size(); i++) {
            int f = ((Integer) flags.get(i)).intValue();
            if (f >= index) flags.set(i, Integer.valueOf(f + 1));
        }
    }

    public void removeVertex(int index) {
        List pts = vertices();
        pts.remove(index);
        setVertices(pts);
        flags.remove(Integer.valueOf(index));
        for (int i = 0; i < flags.size(); i++) {
            int f = ((Integer) flags.get(i)).intValue();
            if (f > index) flags.set(i, Integer.valueOf(f - 1));
        }
    }

    public void removeVertex(ShapeHit hit) { removeVertex(hit.getIndex()); }

    public void setFlag(ShapeHit hit, boolean flag) {
        Integer i = Integer.valueOf(hit.getIndex());
        flags.remove(i);
        if (flag) flags.add(i);
    }

    /** The vertex under the point, or null. */
    public ShapeHit hitTest(Point2D point) {
        List pts = vertices();
        for (int i = 0; i < pts.size(); i++) {
            if (((Point2D) pts.get(i)).distance(point) <= HIT_RADIUS) {
                return new ShapeHit(i, flags.contains(Integer.valueOf(i)));
            }
        }
        return null;
    }

    /** Where a new vertex at the point goes: after the start of the nearest edge; -1 with no edge. */
    public int insertionIndex(Point2D point) {
        List pts = vertices();
        int best = -1;
        double bestDist = Double.MAX_VALUE;
        int n = pts.size();
        int edges = getPathProperties().isClosed() ? n : n - 1;
        for (int i = 0; i < edges; i++) {
            Point2D a = (Point2D) pts.get(i), b = (Point2D) pts.get((i + 1) % n);
            double d = Line2D.ptSegDist(a.getX(), a.getY(), b.getX(), b.getY(), point.getX(), point.getY());
            if (d < bestDist) {
                bestDist = d;
                best = i + 1;
            }
        }
        return best;
    }

    public boolean isActConnector() { return actConnector; }
    public void setActConnector(boolean connector) { actConnector = connector; }
    public void setConnector(boolean connector) { setActConnector(connector); }

    /** A connector is an open line: a closed path must be opened before it may be one. */
    public boolean needsConversion() { return getPathProperties().isClosed(); }

    /** Opens the path at its start, so it may connect shapes. */
    public void convert() {
        getPathProperties().setClosed(false);
        updatePath();
    }

    @Override
    public boolean isConnector() { return actConnector; }

    @Override
    public void copyFrom(Shape2 other) {
        super.copyFrom(other);
        if (other.getOutline() != null) setPath(other.getOutline().getPathIterator(null));
    }

    @Override
    public void draw(Graphics2D g, boolean previewMode) {
        super.draw(g, previewMode);
        if (isFlagged()) {
            g.setColor(Color.BLUE);
            for (Object p : vertices()) g.fill(new Rectangle2D.Double(((Point2D) p).getX() - 2, ((Point2D) p).getY() - 2, 4, 4));
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PathShape copy = (PathShape) super.clone();
        copy.flags = new ArrayList(flags);
        return copy;
    }
}
