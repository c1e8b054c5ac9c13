package app.shape;

import java.awt.geom.AffineTransform;

import app.diagram.DiagramShape;
import app.paint.Paint2;

/**
 * The paint a drawing shape, or its shadow, is filled with, and the transform that places the
 * paint (a gradient or texture) on the shape.
 */
public class PaintedShape extends DiagramShape {

    public static final int TYPE = 9500;
    public static final String TAG = "RenderElement";

    private Paint2 paint;
    private AffineTransform transform = new AffineTransform();

    public PaintedShape() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() {
        return TAG;
    }

    /** The kind of the paint (0 for none). */
    public int getType() {
        return paint == null ? 0 : paint.getType();
    }

    public Paint2 getPaint() {
        return paint;
    }

    public void setPaint(Paint2 paint) {
        this.paint = paint;
    }

    /** The transform of the paint, which a load fills in place. */
    public AffineTransform getTransform() {
        return transform;
    }

    /** Makes the paint current after it or its transform was read: a paint keeps no drawn state. */
    public void refreshPaint() {
    }

    @Override
    public PaintedShape clone() {
        try {
            PaintedShape copy = (PaintedShape) super.clone();
            copy.transform = new AffineTransform(transform);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
