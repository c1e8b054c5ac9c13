package app.layout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.Node2;
import org.junit.Test;

public class EdgeSpacerTest {

    @Test
    public void theNextLayouterMovesAnEdgesBendsAsNodes() {
        final DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode();
        Node2 b = graph.createNode();
        graph.setCenter(a, 0, 0);
        graph.setCenter(b, 200, 0);
        Edge e = graph.createEdge(a, b);
        graph.getEdgeGeometry(e).addBend(50, 40);
        graph.getEdgeGeometry(e).addBend(150, 40);

        EdgeSpacer spacer = new EdgeSpacer(10);
        spacer.setLayouter(new Layouter() {
            public void doLayout(GraphAdapter g) {
                assertEquals(4, g.nodeCount());
                for (Node2 n : g.getNodeArray()) {
                    g.setCenter(n, g.getCenterX(n), g.getCenterY(n) + 100);
                }
            }
        });
        spacer.doLayout(graph);

        assertEquals(2, graph.nodeCount());
        assertTrue(graph.contains(e));
        assertEquals(2, graph.getEdgeGeometry(e).getBendCount());
        assertEquals(140, graph.getEdgeGeometry(e).getBend(0).getY(), 1e-9);
        assertEquals(150, graph.getEdgeGeometry(e).getBend(1).getX(), 1e-9);
    }
}
