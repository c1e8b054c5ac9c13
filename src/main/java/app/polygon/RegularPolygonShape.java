package app.polygon;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import app.diagram.DiagramShape;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;

/**
 * A regular polygon of the shape editor.
 */
public class RegularPolygonShape extends DiagramShape {

    public static final int TYPE = 9165;
    public static final String TAG = "VPRegularPolygon";

    private final RegularPolygonData data = new RegularPolygonData();
    private GeneralPath path = new GeneralPath();

    public RegularPolygonShape() {
        super(TYPE);
        getStrokeFormat();
    }

    @Override
    public String getXmlTag() { return TAG; }

    public RegularPolygonData getPolygonData() { return data; }
    public ShapeHandles getStrokeElement() { return getStrokeFormat(); }
    public PaintedShape getRenderElement() { return getFillFormat(); }

    /** Takes the outline afresh from the data. */
    public void rebuild() { path = data.toPath(); }

    @Override
    public GeneralPath getPath() { return path; }

    @Override
    public void draw(Graphics2D g, boolean previewMode) { drawFilledAndStroked(g); }

    @Override
    public void moveBy(double dx, double dy) {
        AffineTransform t = AffineTransform.getTranslateInstance(dx, dy);
        t.concatenate(data.getTransform());
        data.getTransform().setTransform(t);
        rebuild();
    }
}
