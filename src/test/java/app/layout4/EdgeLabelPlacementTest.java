package app.layout4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import geometry.BoundingRect;
import geometry.Point2;
import geometry.Size;

public class EdgeLabelPlacementTest {

    /** A straight edge from a 20x20 box at (0,0) to one at (100,0), its ends at the box centres. */
    private final EdgePath edge = new PointList();
    private final NodeLayout source = new RectBounds(0, 0, 20, 20);
    private final NodeLayout target = new RectBounds(100, 0, 20, 20);

    @Test
    public void edgeLabelIsPlacedOnTheRouteAndMovesTowardsAnObstacle() {
        RoutePlacementStrategy router = new RoutePlacementStrategy(RoutePlacementStrategy.MODE_NONE);
        Size size = new Size(10, 6);

        Point2 middle = router.placeLabel(size, edge, source, target, router.getDefaultPosition());
        // centred on the line, halfway between the boxes' borders widened by the route margin
        assertEquals(new Point2(55, 7), middle);

        // the candidate nearest an obstacle near the target box is chosen
        Object best = router.findBestPosition(new BoundingRect(80, 7, 10, 6), edge, source, target);
        Point2 near = router.placeLabel(size, edge, source, target, best);
        assertEquals(85, near.getXCoord() + 5, 1.0);
        assertEquals(7, near.getYCoord(), 1e-6);
    }
}
