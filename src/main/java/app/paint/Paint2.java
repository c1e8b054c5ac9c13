package app.paint;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import app.geom.ShapeBounds;

/**
 * A shape's fill. Its style number is the one the fill style combo lists and the fill panels are
 * registered under: 0 no fill, 1 a solid colour, 90 a linear and 91 a radial gradient, 93 a
 * texture. A fill spans the bounds it was last given; it paints an area through the AWT paint it
 * makes for them.
 */
public abstract class Paint2 implements Cloneable {

    public static final int NONE = 0;
    public static final int SOLID = 1;
    public static final int LINEAR_GRADIENT = 90;
    public static final int RADIAL_GRADIENT = 91;
    public static final int TEXTURE = 93;

    private ShapeBounds bounds;

    public abstract int getStyle();

    public int getType() {
        return getStyle();
    }

    /** Turns each colour of the paint into its opposite; a paint without colours stays. */
    public void invert() {
    }

    public int getRenderStyle() {
        return getStyle();
    }

    public ShapeBounds getBounds() {
        return bounds;
    }

    public void setBounds(ShapeBounds bounds) {
        this.bounds = bounds;
    }

    /**
     * The transform from the unit square to the bounds, identity while no bounds are set.
     */
    protected AffineTransform boundsTransform() {
        AffineTransform t = new AffineTransform();
        if (bounds != null) {
            t.translate(bounds.getX(), bounds.getY());
            t.scale(bounds.getWidth(), bounds.getHeight());
        }
        return t;
    }

    /**
     * The AWT paint of this fill over its bounds, or null where it paints nothing.
     */
    public abstract Paint toPaint();

    public void paint(Graphics2D g, Shape area) {
        Paint paint = toPaint();
        if (paint == null) {
            return;
        }
        Paint old = g.getPaint();
        g.setPaint(paint);
        g.fill(area);
        g.setPaint(old);
    }

    /**
     * Whether the other fill is of the same kind and paints the same.
     */
    public boolean matches(Paint2 other) {
        return other != null && other.getClass() == getClass() && sameAs(other);
    }

    protected abstract boolean sameAs(Paint2 other);

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
