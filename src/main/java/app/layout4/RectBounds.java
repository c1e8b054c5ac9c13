/*
 * A mutable node rectangle stored as its upper-left corner plus width and height, all zero after
 * the no-argument constructor. setOrigin and setLocation move the corner, setCenter moves the
 * corner so the current size centers on a point, and setSize keeps the corner fixed.
 */
package app.layout4;

import geometry.Point2;
import geometry.Size;

public class RectBounds  implements NodeLayout {
    protected double x;
    protected double y;
    protected double width;
    protected double height;

    public RectBounds() {
    }

    /**
     * Copies the four values once, so later changes to the source do not show here.
     */
    public RectBounds(NodeLayout r) {
        this(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public RectBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectBounds(Point2 p, Size size) {
        this(p.xCoord, p.yCoord, size.width, size.height);
    }

    public void setOrigin(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setLocation(double x, double y) {
        setOrigin(x, y);
    }

    /**
     * Uses the current size, so call setSize first. For example, width 20, height 10 and center
     * (50, 50) give corner (40, 45).
     */
    public void setCenter(double cx, double cy) {
        this.x = cx - this.width / 2.0;
        this.y = cy - this.height / 2.0;
    }

    /**
     * The corner stays fixed, so the center moves when the size changes.
     */
    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getHeight() {
        return this.height;
    }

    public double getWidth() {
        return this.width;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }
}
