package app.layout4;

import geometry.Point2;

/**
 * Ordered route points. BitmaskPlacementStrategy adds the start and end points to node centers.
 */
public interface EdgePath {
    public int size();

    public Point2 getPoint(int index);

    public void setPoint(int index, double x, double y);

    public void addPoint(double x, double y);

    public void clear();

    public Point2 getStart();

    public Point2 getEnd();

    public void appendPoint(Point2 point);

    public void prependPoint(Point2 point);

    /**
     * The start and end are offsets from the centers of the source and target nodes.
     */
    public void setStart(Point2 point);

    public void setEnd(Point2 point);

    /*
     * Other names of the members above, as the layout code calls them: the points are the bends,
     * the start and end the source and target offsets.
     */

    default int pointCount() {
        return size();
    }

    /** The points of the connection (its bends), in order. */
    default geometry.PointIterator points() {
        Point2[] points = new Point2[size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = getPoint(i);
        }
        return new geometry.Path2(points).points();
    }

    default int getBendCount() {
        return size();
    }

    default int bendPointCount() {
        return size();
    }

    default Point2 getBend(int index) {
        return getPoint(index);
    }

    default Point2 bendPoint(int index) {
        return getPoint(index);
    }

    default void setBend(int index, double x, double y) {
        setPoint(index, x, y);
    }

    default void addBend(double x, double y) {
        addPoint(x, y);
    }

    default void addBendPoint(double x, double y) {
        addPoint(x, y);
    }

    default void clearBends() {
        clear();
    }

    default void clearPoints() {
        clear();
    }

    default void clearBendPoints() {
        clear();
    }

    default Point2 getSourceOffset() {
        return getStart();
    }

    default Point2 getSourcePoint() {
        return getStart();
    }

    default Point2 getSourcePointOffset() {
        return getStart();
    }

    default Point2 getTargetOffset() {
        return getEnd();
    }

    default Point2 getTargetPoint() {
        return getEnd();
    }

    default Point2 getTargetPointOffset() {
        return getEnd();
    }

    default void setSourceOffset(Point2 point) {
        setStart(point);
    }

    default void setSourcePoint(Point2 point) {
        setStart(point);
    }

    default void setTargetOffset(Point2 point) {
        setEnd(point);
    }

    default void setTargetPoint(Point2 point) {
        setEnd(point);
    }
}
