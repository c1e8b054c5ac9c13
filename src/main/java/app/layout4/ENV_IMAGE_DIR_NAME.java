package app.layout4;

import geometry.Point2;

/**
 * The kind of an edge label, as the label costs and the layouter chain read it: the placement
 * strategy that gives the label its candidates ({@link PlacementStrategy} is one).
 */
public interface ENV_IMAGE_DIR_NAME {
    /**
     * The upper-left corner a label takes for the side bits of its placement on the given route:
     * at the route's first point for AT_SOURCE, at its last for AT_TARGET, else at its middle.
     */
    default Point2 computePosition(byte placement, Connection2 path, LabelGeometry source, LabelGeometry target) {
        int n = path.size();
        if ((placement & Placement.AT_SOURCE) != 0) {
            return n == 0 ? path.getStart() : path.getPoint(0);
        }
        if ((placement & Placement.AT_TARGET) != 0) {
            return n == 0 ? path.getEnd() : path.getPoint(n - 1);
        }
        Point2 a = n == 0 ? path.getStart() : path.getPoint((n - 1) / 2);
        Point2 b = n == 0 ? path.getEnd() : path.getPoint(n / 2);
        return new Point2((a.getXCoord() + b.getXCoord()) / 2, (a.getYCoord() + b.getYCoord()) / 2);
    }
}
