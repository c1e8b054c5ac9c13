package app.bounds;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import app.bezier.BezierCurveBase;

/**
 * Shape data that fills a box: a rectangle, unless a subclass draws another outline in it.
 */
public class BoundedShape extends BezierCurveBase {

    public static final int TYPE = 1;

    private double x;
    private double y;
    private double width;
    private double height;

    public BoundedShape() {
        this(TYPE);
    }

    protected BoundedShape(int type) {
        super(type);
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
    public void setX(double x) { this.x = x; }
    public void setY(double y) { this.y = y; }
    public void setWidth(double width) { this.width = width; }
    public void setHeight(double height) { this.height = height; }

    @Override
    public Shape toShape() {
        return new Rectangle2D.Double(x, y, width, height);
    }
}
