package app.path;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramShape;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.ShapeHandles;
import app2.geometry.ShapeHit;

/**
 * A free path of the shape editor: its vertices, each of which may be flagged (a corner kept
 * sharp), joined by lines, open or closed, filled with its paint and outlined with its stroke. A
 * path read from another outline keeps that outline, curves and all, until a vertex is edited.
 */
public class PathShape extends DiagramShape {

    public static final int TYPE = 9095;
    public static final String TAG = "VPPath";

    /** How near (in page units) a click must come to a vertex to hit it. */
    public static final double HIT_RADIUS = 4;

    /** The vertices of the path. */
    public class VertexList {
        public int count() { return points.size(); }
        public Point2D get(int index) { return (Point2D) points.get(index); }
        public boolean isFlagged(int index) { return ((Boolean) flags.get(index)).booleanValue(); }
    }

    private List points = new ArrayList();
    private List flags = new ArrayList();
    private boolean closed;
    private GeneralPath path = new GeneralPath();
    private boolean actConnector;

    public PathShape() {
        super(TYPE);
        setHandles(new ShapeHandles());
    }

    @Override
    public String getXmlTag() { return TAG; }

    @Override
    public GeneralPath getPath() { return path; }

    /** Takes the outline of the iterator as the path; its segment ends become the vertices. */
    public void setPath(PathIterator iterator) {
        loadPath(iterator, false);
    }

    /** As setPath; with close, the path is closed at its end. */
    public void loadPath(PathIterator iterator, boolean close) {
        points.clear();
        flags.clear();
        GeneralPath p = new GeneralPath(iterator.getWindingRule());
        double[] c = new double[6];
        while (!iterator.isDone()) {
            int seg = iterator.currentSegment(c);
            switch (seg) {
                case PathIterator.SEG_MOVETO: p.moveTo(c[0], c[1]); addPoint(c[0], c[1]); break;
                case PathIterator.SEG_LINETO: p.lineTo(c[0], c[1]); addPoint(c[0], c[1]); break;
                case PathIterator.SEG_QUADTO: p.quadTo(c[0], c[1], c[2], c[3]); addPoint(c[2], c[3]); break;
                case PathIterator.SEG_CUBICTO: p.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]); addPoint(c[4], c[5]); break;
                default:
                    p.closePath();
                    closed = true;
                    // a closing line back to the start ends on the first vertex: it is not another
                    if (points.size() > 1 && points.get(points.size() - 1).equals(points.get(0))) {
                        points.remove(points.size() - 1);
                        flags.remove(flags.size() - 1);
                    }
            }
            iterator.next();
        }
        if (close && !closed && points.size() > 0) {
            p.closePath();
            closed = true;
        }
        path = p;
    }

    private void addPoint(double x, double y) {
        points.add(new Point2D.Double(x, y));
        flags.add(Boolean.FALSE);
    }

    public VertexList getVertexList() { return new VertexList(); }
    public boolean isClosed() { return closed; }
    public void setClosed(boolean closed) { this.closed = closed; updatePath(); }

    /** Rebuilds the path from the vertices, as lines. */
    public void updatePath() {
        GeneralPath p = new GeneralPath();
        for (int i = 0; i < points.size(); i++) {
            Point2D pt = (Point2D) points.get(i);
            if (i == 0) p.moveTo(pt.getX(), pt.getY()); else p.lineTo(pt.getX(), pt.getY());
        }
        if (closed && points.size() > 1) p.closePath();
        path = p;
    }

    public void insertVertex(int index, double x, double y) {
        points.add(index, new Point2D.Double(x, y));
        flags.add(index, Boolean.FALSE);
        updatePath();
    }

    public void removeVertex(int index) {
        points.remove(index);
        flags.remove(index);
        updatePath();
    }

    public void removeVertex(ShapeHit hit) { removeVertex(hit.getIndex()); }

    public void setFlag(ShapeHit hit, boolean flag) { flags.set(hit.getIndex(), Boolean.valueOf(flag)); }

    /** The vertex under the point, or null. */
    public ShapeHit hitTest(Point2D point) {
        for (int i = 0; i < points.size(); i++) {
            if (((Point2D) points.get(i)).distance(point) <= HIT_RADIUS) {
                return new ShapeHit(i, ((Boolean) flags.get(i)).booleanValue());
            }
        }
        return null;
    }

    /**
     * Where a new vertex at the point goes: after the vertex that starts the nearest edge. -1 when
     * the path has no edge.
     */
    public int insertionIndex(Point2D point) {
        int best = -1;
        double bestDist = Double.MAX_VALUE;
        int n = points.size();
        int edges = closed ? n : n - 1;
        for (int i = 0; i < edges; i++) {
            Point2D a = (Point2D) points.get(i);
            Point2D b = (Point2D) points.get((i + 1) % n);
            double d = java.awt.geom.Line2D.ptSegDist(a.getX(), a.getY(), b.getX(), b.getY(), point.getX(), point.getY());
            if (d < bestDist) {
                bestDist = d;
                best = i + 1;
            }
        }
        return best;
    }

    public boolean isActConnector() { return actConnector; }
    public void setActConnector(boolean connector) { actConnector = connector; }

    @Override
    public boolean isConnector() { return actConnector; }

    public ShapeHandles getStroke() { return (ShapeHandles) getStrokeStyle(); }

    @Override
    public void copyFrom(Shape2 other) {
        super.copyFrom(other);
        if (other instanceof PathShape) {
            PathShape o = (PathShape) other;
            setPath(o.path.getPathIterator(null));
            closed = o.closed;
        } else if (other.getOutline() != null) {
            setPath(other.getOutline().getPathIterator(null));
        }
    }

    @Override
    public void draw(Graphics2D g, boolean previewMode) {
        Shape outline = getOutline();
        Composite old = g.getComposite();
        if (getAlpha() < 1) g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, getAlpha())));
        PaintedShape fill = getFillStyle();
        if (fill != null && fill.getPaint() != null && closed) {
            fill.getPaint().paint(g, outline);
        }
        ShapeHandles stroke = getStroke();
        if (stroke != null) {
            g.setStroke(stroke.getStroke());
            g.setPaint(stroke.getPaint().toPaint());
            g.draw(outline);
        }
        if (isFlagged()) {
            g.setColor(Color.BLUE);
            for (Object p : points) g.fill(new java.awt.geom.Rectangle2D.Double(((Point2D) p).getX() - 2, ((Point2D) p).getY() - 2, 4, 4));
        }
        g.setComposite(old);
    }

    @Override
    public void moveBy(double dx, double dy) {
        for (Object p : points) ((Point2D) p).setLocation(((Point2D) p).getX() + dx, ((Point2D) p).getY() + dy);
        path.transform(AffineTransform.getTranslateInstance(dx, dy));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PathShape copy = (PathShape) super.clone();
        copy.points = new ArrayList();
        copy.flags = new ArrayList();
        for (Object p : points) copy.points.add(((Point2D) p).clone());
        copy.flags.addAll(flags);
        copy.path = (GeneralPath) path.clone();
        return copy;
    }
}
