package app.layout.planar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.Node2;

public class DijkstraRouterTest {

    @Test
    public void lightestPathWinsOverFewerEdgesAndAnUnreachableNodeGivesNone() {
        Graph graph = new Graph();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode(),
                d = graph.createNode(), lone = graph.createNode();
        Edge ab = graph.createEdge(a, b), bc = graph.createEdge(b, c), cd = graph.createEdge(c, d);
        Edge ad = graph.createEdge(a, d);
        EdgeMap weights = graph.createEdgeMap();
        weights.setInt(ab, 1);
        weights.setInt(bc, 2);
        weights.setInt(cd, 1);
        weights.setInt(ad, 5);

        DijkstraRouter router = new DijkstraRouter();
        router.init(graph);
        EdgeList path = router.findShortestPath(a, d, weights);
        assertEquals(3, path.size());
        assertEquals(ab, path.firstEdge());
        assertEquals(cd, path.lastEdge());

        weights.setInt(ad, 3);
        path = router.findShortestPath(a, d, weights);
        assertEquals(1, path.size());
        assertEquals(ad, path.firstEdge());

        assertNull(router.findShortestPath(a, lone, weights));
        router.dispose();
    }

    @Test
    public void aPathFromANodeToItselfIsEmpty() {
        Graph graph = new Graph();
        Node2 a = graph.createNode(), b = graph.createNode();
        EdgeMap weights = graph.createEdgeMap();
        weights.setInt(graph.createEdge(a, b), 1);

        DijkstraRouter router = new DijkstraRouter();
        router.init(graph);
        assertEquals(0, router.findShortestPath(a, a, weights).size());
        router.dispose();
    }
}
