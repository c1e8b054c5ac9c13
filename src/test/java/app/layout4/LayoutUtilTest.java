package app.layout4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.Node2;
import geometry.Point2;

public class LayoutUtilTest {

    private static String route(GraphAdapter ga, Edge e) {
        StringBuilder b = new StringBuilder();
        for (Cursor2 c = ga.getEdgePath(e).cursor(); c.hasCurrent(); c.advance()) {
            Point2 p = (Point2) c.get();
            b.append('(').append((int) p.x).append(',').append((int) p.y).append(')');
        }
        return b.toString();
    }

    @Test
    public void redundantBendsAreDroppedFromAnEdgeOfALayoutGraph() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode();
        graph.setLocation(a, 0, 0);
        graph.setSize(a, 10, 10);
        graph.setLocation(b, 100, 0);
        graph.setSize(b, 10, 10);
        Edge e = graph.createEdge(a, b);
        EdgePath bends = graph.getEdgeLayout(e);
        bends.addBend(50, 5);
        bends.addBend(50, 5);
        bends.addBend(50, 40);
        bends.addBend(50, 40);

        LayoutUtil.removeAllRedundantBends(graph);

        assertEquals("(5,5)(50,5)(50,40)(105,5)", route(graph, e));
    }

    @Test
    public void edgeEndsAreKeptRelativeToTheirNodes() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode();
        graph.setSize(a, 10, 10);
        graph.setSize(b, 10, 10);
        graph.setCenter(b, 50, 0);
        Edge e = graph.createEdge(a, b);
        graph.setSourcePointAbs(e, new Point2(0, 5));

        assertEquals(new Point2(-5, 0), graph.getSourcePoint(e));
        graph.setCenter(a, 20, 20);
        assertEquals(new Point2(15, 20), graph.getSourcePointAbs(e));
        assertEquals("(15,20)(50,0)", route(graph, e));
    }
}
