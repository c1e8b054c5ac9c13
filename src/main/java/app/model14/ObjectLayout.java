package app.model14;

import java.awt.Color;
import java.awt.Point;

/**
 * How a relationship of an imported repository is drawn: line colour, z order, its sequence
 * number on a sequence diagram, and its start and end points. The loader fills the sequence number
 * through setLineWidth and the points through setLocation and setSize.
 */
public class ObjectLayout {

    private final ClassNode connector;

    private Color color;
    private int zOrder;
    /** -1 until the loader reads it. */
    private int sequenceNumber = -1;
    private Point startPoint;
    private Point endPoint;

    public ObjectLayout(ClassNode connector) {
        this.connector = connector;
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

    public void setLineWidth(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public int getIndex() {
        return sequenceNumber;
    }

    public void setLocation(Point startPoint) {
        this.startPoint = startPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setSize(Point endPoint) {
        this.endPoint = endPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }
}
