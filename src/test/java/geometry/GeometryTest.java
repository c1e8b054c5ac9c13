package geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.graph.LinkedCollection;

public class GeometryTest {

    @Test
    public void convexHullKeepsTheCornersCounterclockwiseFromTheLeftmost() {
        LinkedCollection points = new LinkedCollection();
        points.add(new Point2(2, 2));
        points.add(new Point2(0, 0));
        points.add(new Point2(4, 0));
        points.add(new Point2(1, 1));
        points.add(new Point2(4, 4));
        points.add(new Point2(0, 4));
        points.add(new Point2(4, 0));
        points.add(new Point2(2, 0));
        points.add(new Point2(3, 5));

        LinkedCollection hull = ConvexHull.convexHull(points);

        assertEquals("[X: 0 Y: 0,X: 4 Y: 0,X: 4 Y: 4,X: 3 Y: 5,X: 0 Y: 4]", hull.toString());
    }

    @Test
    public void convexHullOfPointsOnOneLineKeepsItsEnds() {
        LinkedCollection points = new LinkedCollection();
        points.add(new Point2(2, 2));
        points.add(new Point2(0, 0));
        points.add(new Point2(1, 1));
        points.add(new Point2(0, 0));

        assertEquals("[X: 0 Y: 0,X: 2 Y: 2]", ConvexHull.convexHull(points).toString());
    }

    @Test
    public void linesMeetWhereBothEquationsHoldAndParallelsNever() {
        Segment rising = new Segment(new Point2(0, 1), new Point2(2, 5));
        Segment vertical = new Segment(new Point2(2, 0), new Point2(2, 9));
        Segment falling = new Segment(new Point2(0, 4), new Point2(4, 0));

        assertEquals(new Point2(2, 5), Segment.intersection(rising, vertical));
        assertEquals(new Point2(2, 5), Segment.intersection(vertical, rising));
        Point2 p = Segment.intersection(rising, falling);
        assertEquals(1.0, p.x, 1e-9);
        assertEquals(3.0, p.y, 1e-9);
        assertNull(Segment.intersection(vertical, new Segment(new Point2(5, 0), new Point2(5, 1))));
        assertNull(Segment.intersection(new Segment(new Point2(0, 0), new Point2(1, 0)),
                new Segment(new Point2(0, 3), new Point2(7, 3))));
    }

    @Test
    public void aHorizontalLineMeetsASlopedOneAndParallelSlopesNever() {
        Segment horizontal = new Segment(new Point2(0, 3), new Point2(7, 3));
        Segment rising = new Segment(new Point2(0, 1), new Point2(2, 5));

        assertEquals(new Point2(1, 3), Segment.intersection(horizontal, rising));
        assertNull(Segment.intersection(rising, new Segment(new Point2(0, 0), new Point2(1, 2))));
    }

    @Test
    public void segmentsContainOnlyTheirOwnPointsAndJoinAlongTheirLine() {
        Vertex v = new Vertex(new Point2(0, 0), new Point2(4, 2));
        assertTrue(v.contains(new Point2(2, 1)));
        assertTrue(v.contains(new Point2(4, 2)));
        assertFalse(v.contains(new Point2(6, 3)));
        assertFalse(v.contains(new Point2(2, 1.5)));

        Vertex u = Vertex.union(new Vertex(new Point2(2, 0), new Point2(0, 0)),
                new Vertex(new Point2(1, 0), new Point2(5, 0)));
        assertEquals(new Point2(5, 0), u.getStart());
        assertEquals(new Point2(0, 0), u.getEnd());
    }

    @Test
    public void pathSegmentsJoinEachPointToTheNext() {
        Path2 path = new Path2(new Point2[] { new Point2(0, 0), new Point2(3, 4), new Point2(3, 0) });
        VertexIterator it = path.vertices();
        assertEquals(2, it.size());
        List lengths = new ArrayList();
        for (; it.hasCurrent(); it.advance()) {
            lengths.add(it.vertex().length());
        }
        assertEquals("[5.0, 4.0]", lengths.toString());
        assertEquals(new Point2(3, 0), path.getEnd());
    }

    private static final class Box implements NodeProvider {
        final String name;
        final BoundingRect bounds;

        Box(String name, double x, double y, double w, double h) {
            this.name = name;
            this.bounds = new BoundingRect(x, y, w, h);
        }

        public BoundingRect getBounds() {
            return bounds;
        }
    }

    @Test
    public void sorterReportsEachOverlappingPairOnceAndNotTouchingOnes() {
        LinkedCollection boxes = new LinkedCollection();
        boxes.add(new Box("a", 0, 0, 10, 10));
        boxes.add(new Box("b", 5, 5, 10, 10));
        boxes.add(new Box("c", 10, 0, 5, 4));
        boxes.add(new Box("d", 30, 0, 5, 5));
        boxes.add(new Box("e", 1, 20, 40, 2));
        boxes.add(new Box("f", 32, 2, 1, 30));
        final List pairs = new ArrayList();
        Sorter.findOverlaps(boxes, new PairCallback() {
            public void apply(Object first, Object second) {
                pairs.add(((Box) first).name + ((Box) second).name);
            }
        });
        Collections.sort(pairs);
        assertEquals("[ab, df, ef]", pairs.toString());
    }
}
