package hull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import geometry.predicates.GeometryOperations;

public class ConvexHullTest {

    private final GeometryOperations kernel = new GeometryOperations();

    private List points(double... xy) {
        List result = new ArrayList();
        for (int i = 0; i < xy.length; i += 2)
            result.add(kernel.makePoint(xy[i], xy[i + 1]));
        return result;
    }

    @Test
    public void hullKeepsCornersAndDropsInnerEdgeAndDuplicatePoints() {
        List input = points(0, 0, 4, 0, 4, 4, 0, 4, 2, 2, 1, 3, 2, 0, 4, 4, 0, 2);
        Collection hull = ConvexHull.buildHull(kernel, input);

        assertEquals(new HashSet(points(0, 0, 4, 0, 4, 4, 0, 4)), new HashSet(hull));
        assertEquals(4, hull.size());
        assertTrue(ConvexHull.noPointBeyondEdges(kernel, input, hull));
        assertFalse(ConvexHull.noPointBeyondEdges(kernel, points(5, 5), hull));
    }

    @Test(timeout = 5000)
    public void collinearPointsGiveTheTwoEnds() {
        Collection hull = ConvexHull.buildHull(kernel, points(0, 0, 1, 1, 3, 3, 2, 2));
        assertEquals(new HashSet(points(0, 0, 3, 3)), new HashSet(hull));
        assertEquals(2, hull.size());
    }

    @Test
    public void emptyAndEqualInputs() {
        assertTrue(ConvexHull.buildHull(kernel, new ArrayList()).isEmpty());
        assertEquals(Arrays.asList(kernel.makePoint(1, 1)),
                new ArrayList(ConvexHull.buildHull(kernel, points(1, 1, 1, 1, 1, 1))));
    }
}
