package app.bezier;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import app.diagram.DiagramShape;
import app.geom.BezierGeometry;

/**
 * A curved line of the shape editor, with arrows at its ends.
 */
public class BezierShape extends DiagramShape {

    public static final int TYPE = 9102;
    public static final String TAG = "VPBezier";

    private final BezierGeometry geometry = new BezierGeometry();
    private GeneralPath path = new GeneralPath();

    public BezierShape() {
        super(TYPE);
        getStrokeFormat();
    }

    @Override
    public String getXmlTag() { return TAG; }

    public BezierGeometry getBezierGeometry() { return geometry; }

    /** Takes the outline afresh from the geometry. */
    public void rebuild() { path = geometry.toPath(); }

    @Override
    public GeneralPath getPath() { return path; }

    @Override
    public void draw(Graphics2D g, boolean previewMode) { drawFilledAndStroked(g); }

    @Override
    public void moveBy(double dx, double dy) {
        geometry.moveBy(dx, dy);
        rebuild();
    }
}
