package svg.shading;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A gradient along the line from its start point to its end point, in gradient space.
 */
public class LinearGradient extends CycleMethods {

    private Point2D start = new Point2D.Double(0d, 0d);
    private Point2D end = new Point2D.Double(1d, 0d);

    public LinearGradient() {
    }

    public LinearGradient(Point2D start, Point2D end, double[] fractions, Color[] colors,
                          CycleMethod cycleMethod, AffineTransform transform) {
        super(fractions, colors, cycleMethod, transform);
        this.start = start;
        this.end = end;
    }

    public Point2D getStart() {
        return start;
    }

    public void setStart(double x, double y) {
        start = new Point2D.Double(x, y);
    }

    public Point2D getEnd() {
        return end;
    }

    public void setEnd(double x, double y) {
        end = new Point2D.Double(x, y);
    }

    @Override
    protected boolean isDegenerate() {
        return start.equals(end);
    }

    @Override
    protected Paint toAwt(float[] fractions, Color[] colors, MultipleGradientPaint.CycleMethod cycle) {
        return new java.awt.LinearGradientPaint(start, end, fractions, colors, cycle,
                MultipleGradientPaint.ColorSpaceType.SRGB, transform);
    }
}
