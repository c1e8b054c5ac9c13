package app.curve;

import java.awt.Shape;
import java.awt.geom.QuadCurve2D;

import app.bounds.BoundedShape;

/**
 * A curve across its box, from the upper left to the lower right corner, bent towards a control
 * point.
 */
public class BezierCurveNode extends BoundedShape {

    public static final int TYPE = 5;

    private double ctrlX;
    private double ctrlY;

    public BezierCurveNode() {
        super(TYPE);
    }

    public double getCtrlX() { return ctrlX; }
    public double getCtrlY() { return ctrlY; }
    public void setCtrlX(double x) { ctrlX = x; }
    public void setCtrlY(double y) { ctrlY = y; }

    @Override
    public Shape toShape() {
        return new QuadCurve2D.Double(getX(), getY(), ctrlX, ctrlY, getX() + getWidth(), getY() + getHeight());
    }
}
