package app.graph;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GraphTest {

    @Test
    public void subgraphCopiesTheNodesOfTheCursorAndTheEdgesBetweenThem() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        g.createEdge(b, a);
        Graph sub = new Graph(g, new ElementList(new Node2[] {a, b}).newCursor());
        assertEquals(2, sub.nodeCount());
        assertEquals(2, sub.edgeCount());
        assertEquals(1, sub.firstNode().outDegree());
    }
}
