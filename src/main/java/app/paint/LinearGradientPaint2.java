package app.paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import svg.shading.CycleMethod;
import svg.shading.LinearGradient;

/**
 * A linear gradient fill (style 90) along the line from its start to its end point.
 */
public class LinearGradientPaint2 extends GradientPaint2 {

    private Point2D.Double startPoint = new Point2D.Double(0d, 0d);
    private Point2D.Double endPoint = new Point2D.Double(1d, 0d);

    public LinearGradientPaint2() {
    }

    public LinearGradientPaint2(Point2D start, Point2D end, double[] fractions, Color[] colors,
                                CycleMethod cycleMethod, AffineTransform transform) {
        super(fractions, colors, cycleMethod, transform);
        setStartPoint(new Point2D.Double(start.getX(), start.getY()));
        setEndPoint(new Point2D.Double(end.getX(), end.getY()));
    }

    public Point2D.Double getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point2D.Double startPoint) {
        this.startPoint = startPoint;
    }

    public Point2D.Double getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point2D.Double endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public int getStyle() {
        return LINEAR_GRADIENT;
    }

    @Override
    public Paint toPaint() {
        return new LinearGradient(startPoint, endPoint, getFractions(), getColors(), getCycleMethod(),
                paintTransform());
    }

    @Override
    protected boolean sameAs(Paint2 other) {
        LinearGradientPaint2 g = (LinearGradientPaint2) other;
        return super.sameAs(other) && startPoint.equals(g.startPoint) && endPoint.equals(g.endPoint);
    }

    @Override
    public Object clone() {
        LinearGradientPaint2 copy = (LinearGradientPaint2) super.clone();
        copy.startPoint = (Point2D.Double) startPoint.clone();
        copy.endPoint = (Point2D.Double) endPoint.clone();
        return copy;
    }
}
