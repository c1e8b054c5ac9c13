package app.geometry;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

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
