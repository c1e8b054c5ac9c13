package app.layout4;

import geometry.Point2;

/**
 * The kind of an edge label, as the label costs and the layouter chain read it: the placement
 * strategy that gives the label its candidates ({@link PlacementStrategy} is one).
 */
public interface EdgeLabelKind {
    /**
     * The point a label takes for the side bits of its placement on an edge's route, the route
     * running from the source node's center plus the start offset over the bends to the target
     * node's center plus the end offset: its first point for AT_SOURCE, its last for AT_TARGET,
     * else the middle of its middle segment.
     */
    default Point2 computePosition(byte placement, EdgePath path, NodeLayout source, NodeLayout target) {
        int n = path.size() + 2;
        Point2[] route = new Point2[n];
        route[0] = new Point2(source.getX() + source.getWidth() / 2 + path.getStart().getXCoord(),
                source.getY() + source.getHeight() / 2 + path.getStart().getYCoord());
        for (int i = 1; i < n - 1; i++) {
            route[i] = path.getPoint(i - 1);
        }
        route[n - 1] = new Point2(target.getX() + target.getWidth() / 2 + path.getEnd().getXCoord(),
                target.getY() + target.getHeight() / 2 + path.getEnd().getYCoord());
        if ((placement & Placement.AT_SOURCE) != 0) {
            return route[0];
        }
        if ((placement & Placement.AT_TARGET) != 0) {
            return route[n - 1];
        }
        Point2 a = route[(n - 1) / 2];
        Point2 b = route[n / 2];
        return new Point2((a.getXCoord() + b.getXCoord()) / 2, (a.getYCoord() + b.getYCoord()) / 2);
    }
}
