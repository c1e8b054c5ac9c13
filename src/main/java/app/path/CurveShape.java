package app.path;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import app.diagram.DiagramShape;
import app.shapes.ShapeHandles;

/**
 * A shape of the shape editor whose outline is a path of segments (its path properties), filled
 * with its fill format and outlined with its stroke format, with arrows at its ends.
 */
public class CurveShape extends DiagramShape {

    public static final int TYPE = 9100;
    public static final String TAG = "VPCurveShape";

    private PathProperties pathProperties = new PathProperties();

    public CurveShape() {
        this(TYPE);
    }

    protected CurveShape(int type) {
        super(type);
        setHandles(new ShapeHandles());
    }

    @Override
    public String getXmlTag() { return TAG; }

    public PathProperties getPathProperties() { return pathProperties; }

    @Override
    public GeneralPath getPath() { return pathProperties.toPath(); }

    @Override
    public void draw(Graphics2D g, boolean previewMode) { drawFilledAndStroked(g); }

    @Override
    public void moveBy(double dx, double dy) { pathProperties.moveBy(dx, dy); }

    @Override
    public void transform(java.awt.geom.AffineTransform t) { pathProperties.transformPoints(t); }

    @Override
    public Object clone() throws CloneNotSupportedException {
        CurveShape copy = (CurveShape) super.clone();
        copy.pathProperties = new PathProperties();
        copy.pathProperties.load(getPath().getPathIterator(null));
        return copy;
    }
}
