package app.seshape;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import app.diagram.DiagramShape;

/**
 * A shape of the shape editor drawn from shape data in its own coordinates, placed on the page by a
 * transform (its transformer).
 */
public class TransformedShape extends DiagramShape {

    public static final String TAG = "VPTransformedShape";

    /** Places the shape: the transform from its coordinates to the page's. */
    public static class Transformer {
        private final AffineTransform transform = new AffineTransform();

        public AffineTransform getTransform() {
            return transform;
        }
    }

    private final Transformer transformer = new Transformer();
    private SEShape seShape;

    protected TransformedShape(int type, SEShape seShape) {
        super(type);
        this.seShape = seShape;
    }

    @Override
    public String getXmlTag() { return TAG; }

    public Transformer getTransformer() { return transformer; }
    public SEShape getSEShape() { return seShape; }

    /** Takes the outline afresh after the data or the transform changed. */
    public void update() { seShape.update(); }

    @Override
    public GeneralPath getPath() {
        return new GeneralPath(transformer.getTransform().createTransformedShape(seShape.getOutline()));
    }

    @Override
    public void draw(Graphics2D g, boolean previewMode) {
        Render r = seShape.getRender();
        if (r.getFill() != null) setPaintedShape(r.getFill());
        if (r.getStroke() != null) setHandles(r.getStroke());
        drawFilledAndStroked(g);
    }

    @Override
    public void moveBy(double dx, double dy) {
        AffineTransform t = AffineTransform.getTranslateInstance(dx, dy);
        t.concatenate(transformer.getTransform());
        transformer.getTransform().setTransform(t);
    }

}
