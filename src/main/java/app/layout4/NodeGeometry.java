package app.layout4;

/**
 * The place and size of a node in a layout, held by its center.
 */
public class NodeGeometry {

    private double centerX;
    private double centerY;
    private double width;
    private double height;

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setCenter(double x, double y) {
        centerX = x;
        centerY = y;
    }

    public double getX() {
        return centerX - width / 2;
    }

    public double getY() {
        return centerY - height / 2;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
