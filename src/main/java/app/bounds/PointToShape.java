package app.bounds;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

/**
 * A callout: a rounded box with a pointer to a point outside it.
 */
public class PointToShape extends RoundRectShape {

    public static final int TYPE = 3;

    private double pointToX;
    private double pointToY;

    public PointToShape() {
        super(TYPE);
    }

    public double getPointToX() { return pointToX; }
    public double getPointToY() { return pointToY; }
    public void setPointToX(double x) { pointToX = x; }
    public void setPointToY(double y) { pointToY = y; }

    @Override
    public Shape toShape() {
        Area area = new Area(super.toShape());
        double cx = getX() + getWidth() / 2, cy = getY() + getHeight() / 2;
        double half = Math.max(2, Math.min(getWidth(), getHeight()) / 6);
        GeneralPath pointer = new GeneralPath();
        pointer.moveTo(cx - half, cy);
        pointer.lineTo(pointToX, pointToY);
        pointer.lineTo(cx + half, cy);
        pointer.closePath();
        area.add(new Area(pointer));
        return area;
    }
}
