package app.layout4;

import geometry.Point2;

/**
 * Ordered route points. BitmaskPlacementStrategy adds the start and end points to node centers.
 */
public interface Connection2 {
    public int size();

    public Point2 getPoint(int index);

    public void setPoint(int index, double x, double y);

    public void addPoint(double x, double y);

    public void clear();

    public Point2 getStart();

    public Point2 getEnd();

    public void appendPoint(Point2 point);

    public void prependPoint(Point2 point);
}
