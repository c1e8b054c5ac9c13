package app.model14;

import java.awt.Color;
import java.awt.Point;

/**
 * How a relationship of an imported repository is drawn: line colour, z order, width, and its
 * start and end points.
 */
public class ObjectLayout {

    private Color color;
    private int zOrder;
    private int lineWidth;
    private Point location;
    private Point size;

    private final ClassNode connector;

    public ObjectLayout(ClassNode connector) {
        this.connector = connector;
    }

    public ClassNode getConnector() {
        return connector;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getSize() {
        return size;
    }

    public void setSize(Point size) {
        this.size = size;
    }


}
