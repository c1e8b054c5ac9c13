package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Edge;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import geometry.Point2;

public class EdgeBendInserterTest {

    /** An edge over three layers runs through two dummies, and comes back with their places as its route. */
    @Test
    public void longEdgeIsSplitAndJoinedBackWithTheDummiesPlaces() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode();
        Edge ab = graph.createEdge(a, b);
        MapAccessor layers = graph.createNodeMap();
        layers.setInt(a, 0);
        layers.setInt(b, 3);
        MapAccessor original = graph.createNodeMap();

        EdgeBendInserter stage = new EdgeBendInserter();
        stage.insertBends(graph, layers, original);
        assertEquals(4, graph.nodeCount());
        assertEquals(3, graph.edgeCount());
        assertTrue(!graph.contains(ab));
        for (Node2 n : graph.getNodeArray()) {
            if (original.getObject(n) != null) {
                assertEquals(ab, original.getObject(n));
                graph.setCenter(n, 100, 50 * layers.getInt(n));
            }
        }

        stage.removeRedundantBends(graph, layers, original);
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount());
        assertTrue(graph.contains(ab));
        boolean through = false;
        for (Object p : graph.getBendPoints(ab)) {
            through |= ((Point2) p).getX() == 100 && ((Point2) p).getY() == 100;
        }
        assertTrue(through);
    }
}
