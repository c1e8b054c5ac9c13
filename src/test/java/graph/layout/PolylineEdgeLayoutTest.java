package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

public class PolylineEdgeLayoutTest {

    /** The polyline drawer keeps a row's nodes apart and pulls a lone child under its parent. */
    @Test
    public void childMovesUnderItsParentAndRowsStayApart() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode(), d = graph.createNode();
        for (Node2 n : new Node2[] {a, b, c, d}) {
            graph.setSize(n, 40, 20);
        }
        graph.createEdge(a, d);
        ElementList[] layers = {new ElementList(), new ElementList()};
        layers[0].add(a);
        layers[0].add(b);
        layers[0].add(c);
        layers[1].add(d);
        MapAccessor layerOf = graph.createNodeMap();
        for (int i = 0; i < layers.length; i++) {
            for (Object n : layers[i]) {
                layerOf.setInt(n, i);
            }
        }
        PolylineEdgeLayout drawer = new PolylineEdgeLayout();
        drawer.setNodeDistance(10);
        drawer.setVerticalGap(30);
        drawer.doLayout(graph, layers, layerOf);

        assertTrue(graph.getNodeX(b) >= graph.getNodeX(a) + 40 + 10 - 0.001);
        assertTrue(graph.getNodeX(c) >= graph.getNodeX(b) + 40 + 10 - 0.001);
        assertEquals(graph.getNodeY(a) + 20 + 30, graph.getNodeY(d), 0.001);
        assertEquals(graph.getNodeX(a), graph.getNodeX(d), 1.0);
    }
}
