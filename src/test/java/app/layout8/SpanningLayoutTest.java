package app.layout8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import org.junit.Test;

public class SpanningLayoutTest {

    /** Ordering the nodes leaves the graph's own edges in place and none of the helper edges. */
    @Test
    public void orderingKeepsTheGraphsEdges() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] v = new Node2[6];
        for (int i = 0; i < v.length; i++) {
            v[i] = graph.createNode();
        }
        Edge[] edges = new Edge[7];
        for (int i = 0; i < v.length; i++) {
            edges[i] = graph.createEdge(v[i], v[(i + 1) % v.length]);
        }
        edges[6] = graph.createEdge(v[0], v[3]);

        new SpanningLayout().orderNodes(graph);

        assertEquals(edges.length, graph.edgeCount());
        for (Edge e : edges) {
            assertTrue(graph.contains(e));
        }
    }
}
