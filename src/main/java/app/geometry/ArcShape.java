package app.geometry;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import app.diagram.DiagramShape;
import app.geom.ArcGeometry;

/**
 * An arc of the shape editor: from its start to its end point, bent through its control point;
 * open, closed by a chord, or closed as a pie slice (its arc type).
 */
public class ArcShape extends DiagramShape {

    public static final int TYPE = 9130;
    public static final String TAG = "VPArc";

    private final ArcGeometry geometry = new ArcGeometry();
    private GeneralPath path = new GeneralPath();

    public ArcShape() {
        super(TYPE);
        getStrokeFormat();
    }

    @Override
    public String getXmlTag() { return TAG; }

    public ArcGeometry getArcGeometry() { return geometry; }

    /** The arc type (an {@link java.awt.geom.Arc2D} type: open, chord or pie). */
    public int getType() { return geometry.getArcType(); }
    public void setType(int type) { geometry.setArcType(type); updateShape(); }
    public Point2D.Double getStartPoint() { return toPoint(geometry.getStartPoint()); }
    public Point2D.Double getEndPoint() { return toPoint(geometry.getEndPoint()); }
    public Point2D.Double getControlPoint() { return toPoint(geometry.getControlPoint()); }
    public void setStartPoint(Point2D p) { geometry.setStartPoint(p); updateShape(); }
    public void setEndPoint(Point2D p) { geometry.setEndPoint(p); updateShape(); }
    public void setControlPoint(Point2D p) { geometry.setControlPoint(p); updateShape(); }

    private static Point2D.Double toPoint(geometry.Point2 p) { return new Point2D.Double(p.getX(), p.getY()); }

    /** Rebuilds the outline from the geometry. */
    public void updateShape() { path = geometry.toPath(); }

    @Override
    public GeneralPath getPath() { return path; }

    @Override
    public void draw(Graphics2D g, boolean previewMode) { drawFilledAndStroked(g); }

    @Override
    public void moveBy(double dx, double dy) {
        geometry.moveBy(dx, dy);
        updateShape();
    }
}
