package app.shapes;

import java.awt.geom.Point2D;

import app.path.PathShape;

/**
 * A vertex added to or removed from a path of the shape editor: the path, the index, the point,
 * and which of the two it is, so that it can be applied, undone and redone.
 */
public class PointEdit {

    private final PathShape shape;
    private final int index;
    private final Point2D point;
    private final boolean added;

    public PointEdit(PathShape shape, int index, Point2D point, boolean added) {
        this.shape = shape;
        this.index = index;
        this.point = point;
        this.added = added;
    }

    public PathShape getShape() { return shape; }
    public int getIndex() { return index; }
    public Point2D getPoint() { return point; }
    public boolean isAdded() { return added; }

    /** Makes the edit on its path. */
    public void apply() {
        if (added) shape.insertVertex(index, point.getX(), point.getY());
        else shape.removeVertex(index);
    }

    /** Takes the edit back. */
    public void revert() {
        if (added) shape.removeVertex(index);
        else shape.insertVertex(index, point.getX(), point.getY());
    }
}
