/*
 * Stores the four corners of a rectangle as named points under a Rect child. Corner numbers 1 to 4
 * map to leftTop, rightTop, leftBottom and rightBottom in both directions.
 */
package app.persistence;

import java.awt.geom.Point2D;

import app.geom.RectShape;
import app.geometry.PointValue;

/**
 * Persists the four corner points of a rectangle.
 */
public class RectShapePersistence extends Persister {
    private final RectShape rect;
    static final String RECT_KEY = "Rect";
    private static final String LEFT_TOP_KEY = "leftTop";
    private static final String RIGHT_TOP_KEY = "rightTop";
    private static final String LEFT_BOTTOM_KEY = "leftBottom";
    private static final String RIGHT_BOTTOM_KEY = "rightBottom";

    public RectShapePersistence(RectShape container) {
        rect = container;
    }

    @Override
    public void save(PersistenceNode root, TempImageStore acceptor) {
        if (root == null) return;
        PersistenceNode branch = root.getChild(RECT_KEY);
        RectShape container = rect;
        branch.setPoint(LEFT_TOP_KEY, container.getCorner(1));
        branch.setPoint(RIGHT_TOP_KEY, container.getCorner(2));
        branch.setPoint(LEFT_BOTTOM_KEY, container.getCorner(3));
        branch.setPoint(RIGHT_BOTTOM_KEY, container.getCorner(4));
    }

    @Override
    public void load(PersistenceNode root, TempImageStore acceptor) {
        // Load reads the corner keys from the node it is given, not from a Rect child, so callers
        // pass that child themselves.
        if (root == null) return;
        RectShape container = rect;
        Point2D.Double pt = root.getPoint(LEFT_TOP_KEY);
        // Each point is wrapped in a new PointValue before it is handed to the rectangle.
        container.setCorner(1, new PointValue(pt));
        pt = root.getPoint(RIGHT_TOP_KEY);
        container.setCorner(2, new PointValue(pt));
        pt = root.getPoint(LEFT_BOTTOM_KEY);
        container.setCorner(3, new PointValue(pt));
        pt = root.getPoint(RIGHT_BOTTOM_KEY);
        container.setCorner(4, new PointValue(pt));

    }

}
