package app.layout5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import org.junit.Test;

public class ForceLayoutTest {

    @Test
    public void standsEachTreeInForItsFirstNodeAndMovesItBackWithIt() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] a = star(graph, 4);
        Node2[] b = star(graph, 3);
        ForceLayout layout = new ForceLayout(graph);
        layout.run();

        assertEquals(2, graph.nodeCount());
        // each first node is as large as its laid-out star
        assertTrue(graph.getSize(a[0]).getHeight() > 60 && graph.getSize(b[0]).getHeight() > 60);

        graph.setCenter(a[0], 0, 0);
        graph.setCenter(b[0], 500, 0);
        layout.moveNodes();

        assertEquals(7, graph.nodeCount());
        for (Node2 n : b) {
            assertTrue(graph.getCenterX(n) > Math.max(graph.getCenterX(a[1]), graph.getCenterX(a[2])));
        }
        assertEquals(20, graph.getSize(a[0]).getWidth(), 0);
    }

    private static Node2[] star(DefaultGraphAdapter graph, int n) {
        Node2[] v = new Node2[n];
        for (int i = 0; i < n; i++) {
            v[i] = graph.createNode();
            graph.setSize(v[i], 20, 20);
            if (i > 0) {
                graph.createEdge(v[0], v[i]);
            }
        }
        return v;
    }
}
