package graph.analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.graph.Graph;
import app.graph.Node2;
import org.junit.Test;

public class GraphPredicatesTest {

    private static Graph cycle(int n) {
        Graph g = new Graph();
        Node2[] v = new Node2[n];
        for (int i = 0; i < n; i++) {
            v[i] = g.createNode();
        }
        for (int i = 0; i < n; i++) {
            g.createEdge(v[i], v[(i + 1) % n]);
        }
        return g;
    }

    @Test
    public void oddCycleNeedsThreeColoursAndEvenCycleTwo() {
        assertTrue(GraphPredicates.isTwoColorable(cycle(4)));
        assertFalse(GraphPredicates.isTwoColorable(cycle(3)));
        assertFalse(GraphPredicates.isColorableWith(cycle(3), 2));
        assertTrue(GraphPredicates.isColorableWith(cycle(3), 3));
    }

    @Test
    public void cycleIsEulerianAndBridgeFreeUntilAPendantEdgeIsAdded() {
        Graph g = cycle(4);
        assertTrue(GraphPredicates.isEulerian(g));
        assertTrue(GraphPredicates.isBridgeFree(g));
        assertFalse(GraphPredicates.isFullyRanked(g));
        g.createEdge(g.firstNode(), g.createNode());
        assertFalse(GraphPredicates.isEulerian(g));
        assertFalse(GraphPredicates.isBridgeFree(g));
    }
}
