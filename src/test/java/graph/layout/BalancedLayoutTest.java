package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

public class BalancedLayoutTest {

    /** The balanced drawer places a layer's nodes apart and moves a node over the median of its predecessors. */
    @Test
    public void nodeMovesOverItsPredecessor() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode(), d = graph.createNode();
        for (Node2 n : new Node2[] {a, b, c, d}) {
            graph.setSize(n, 40, 20);
        }
        graph.createEdge(b, c);
        ElementList[] layers = {new ElementList(), new ElementList(), new ElementList()};
        layers[0].add(a);
        layers[0].add(b);
        layers[1].add(c);
        layers[2].add(d);
        layOut(graph, layers);

        assertTrue(graph.getNodeX(b) >= graph.getNodeX(a) + 40 + 10);
        assertTrue(graph.getNodeY(c) > graph.getNodeY(b));
        assertEquals(graph.getNodeX(b), graph.getNodeX(c), 0.001);
    }

    /** A node of the last layer is moved over its predecessor too. */
    @Test
    public void lastLayerNodeMovesOverItsPredecessor() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        for (Node2 n : new Node2[] {a, b, c}) {
            graph.setSize(n, 40, 20);
        }
        graph.createEdge(b, c);
        ElementList[] layers = {new ElementList(), new ElementList()};
        layers[0].add(a);
        layers[0].add(b);
        layers[1].add(c);
        layOut(graph, layers);

        assertEquals(graph.getNodeX(b), graph.getNodeX(c), 0.001);
    }

    /** Lays the layers out with the balanced drawer, 10 apart. */
    private static void layOut(DefaultGraphAdapter graph, ElementList[] layers) {
        MapAccessor layerOf = graph.createNodeMap();
        for (int i = 0; i < layers.length; i++) {
            for (Object n : layers[i]) {
                layerOf.setInt(n, i);
            }
        }
        BalancedLayout drawer = new BalancedLayout();
        drawer.setNodeDistance(10);
        drawer.doLayout(graph, layers, layerOf);
    }
}
