package app.gradient;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import app.paint.GradientPaint2;
import app.paint.Paint2;
import svg.shading.CycleMethod;

/**
 * A radial gradient fill (style 91): from its focus out to the ellipse around its centre whose
 * radii are the radius' x and y, each stretched by the scale.
 */
public class RadialGradient extends GradientPaint2 {

    private Point2D.Double center = new Point2D.Double(0.5d, 0.5d);
    private Point2D.Double focus = new Point2D.Double(0.5d, 0.5d);
    private Point2D.Double radius = new Point2D.Double(0.5d, 0.5d);
    private Point2D.Double scale = new Point2D.Double(1d, 1d);

    public RadialGradient() {
    }

    public RadialGradient(Point2D center, Point2D focus, double radius, double[] fractions, Color[] colors,
                          CycleMethod cycleMethod, AffineTransform transform) {
        super(fractions, colors, cycleMethod, transform);
        setCenter(center.getX(), center.getY());
        setFocus(focus.getX(), focus.getY());
        setRadius(radius, radius);
    }

    public Point2D.Double getCenter() {
        return center;
    }

    public void setCenter(Point2D p) {
        setCenter(p.getX(), p.getY());
    }

    public void setCenter(double x, double y) {
        center = new Point2D.Double(x, y);
    }

    public Point2D.Double getFocus() {
        return focus;
    }

    public void setFocus(Point2D p) {
        setFocus(p.getX(), p.getY());
    }

    public void setFocus(double x, double y) {
        focus = new Point2D.Double(x, y);
    }

    public Point2D.Double getRadius() {
        return radius;
    }

    public void setRadius(Point2D p) {
        setRadius(p.getX(), p.getY());
    }

    public void setRadius(double x, double y) {
        radius = new Point2D.Double(x, y);
    }

    public Point2D.Double getScale() {
        return scale;
    }

    public void setScale(Point2D.Double scale) {
        this.scale = scale;
    }

    @Override
    public int getStyle() {
        return RADIAL_GRADIENT;
    }

    /**
     * Painted as a unit circle about the origin that the transform moves to the centre and
     * stretches to the radii.
     */
    @Override
    public Paint toPaint() {
        double rx = radius.x * scale.x;
        double ry = radius.y * scale.y;
        AffineTransform t = paintTransform();
        t.translate(center.x, center.y);
        t.scale(rx, ry);
        Point2D unitFocus = new Point2D.Double(rx == 0d ? 0d : (focus.x - center.x) / rx,
                ry == 0d ? 0d : (focus.y - center.y) / ry);
        double r = rx == 0d || ry == 0d ? 0d : 1d;
        return new svg.shading.RadialGradient(new Point2D.Double(), r, unitFocus, getFractions(), getColors(),
                getCycleMethod(), t);
    }

    @Override
    protected boolean sameAs(Paint2 other) {
        RadialGradient g = (RadialGradient) other;
        return super.sameAs(other) && center.equals(g.center) && focus.equals(g.focus)
                && radius.equals(g.radius) && scale.equals(g.scale);
    }

    @Override
    public Object clone() {
        RadialGradient copy = (RadialGradient) super.clone();
        copy.center = (Point2D.Double) center.clone();
        copy.focus = (Point2D.Double) focus.clone();
        copy.radius = (Point2D.Double) radius.clone();
        copy.scale = (Point2D.Double) scale.clone();
        return copy;
    }
}
