package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node2;
import org.junit.Test;

public class GraphMarkerTest {

    @Test
    public void hiddenNodesTakeTheirEdgesAndComeBackWithThem() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b);
        Edge bc = g.createEdge(b, c);
        Edge ca = g.createEdge(c, a);
        GraphMarker marker = new GraphMarker(g);
        marker.mark(b);
        assertEquals(2, g.nodeCount());
        assertEquals(1, g.edgeCount());
        assertEquals(1, a.degree());
        // An edge put back by someone else is not put back twice.
        marker.hide(ca);
        g.unhideEdge(ca);
        marker.unhideAll();
        assertEquals(3, g.nodeCount());
        assertEquals(3, g.edgeCount());
        assertTrue(g.contains(ab) && g.contains(bc));
        assertSame(ab, b.firstInEdge());
        assertEquals(2, b.degree());
    }

    @Test
    public void hideAllTakesTheEdgesAndLeavesTheNodes() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode();
        Edge ab = g.createEdge(a, b);
        GraphMarker marker = new GraphMarker(g);
        marker.hideAll();
        assertEquals(0, g.edgeCount());
        assertEquals(2, g.nodeCount());
        GraphMarker.unhideEdges(g, new app.graph.EdgeList(ab).edges());
        assertEquals(1, g.edgeCount());
        marker.reset();
        assertEquals(1, a.outDegree());
    }
}
