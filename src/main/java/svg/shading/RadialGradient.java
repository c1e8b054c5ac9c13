package svg.shading;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A gradient from its focus out to the circle of its centre and radius, in gradient space.
 */
public class RadialGradient extends CycleMethods {

    private Point2D center = new Point2D.Double(0.5d, 0.5d);
    private Point2D focus = new Point2D.Double(0.5d, 0.5d);
    private double radius = 0.5d;

    public RadialGradient() {
    }

    public RadialGradient(Point2D center, double radius, Point2D focus, double[] fractions, Color[] colors,
                          CycleMethod cycleMethod, AffineTransform transform) {
        super(fractions, colors, cycleMethod, transform);
        this.center = center;
        this.radius = radius;
        this.focus = focus;
    }

    public Point2D getCenter() {
        return center;
    }

    public void setCenter(double x, double y) {
        center = new Point2D.Double(x, y);
    }

    public Point2D getFocus() {
        return focus;
    }

    public void setFocus(double x, double y) {
        focus = new Point2D.Double(x, y);
    }

    public Point2D getStart() {
        return getCenter();
    }

    public Point2D getEnd() {
        return getFocus();
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    protected boolean isDegenerate() {
        return !(radius > 0d);
    }

    @Override
    protected Paint toAwt(float[] fractions, Color[] colors, MultipleGradientPaint.CycleMethod cycle) {
        return new java.awt.RadialGradientPaint(center, (float) radius, focus, fractions, colors, cycle,
                MultipleGradientPaint.ColorSpaceType.SRGB, transform);
    }
}
