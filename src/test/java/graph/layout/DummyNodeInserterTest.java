package graph.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

public class DummyNodeInserterTest {

    /** A node with two children gets a dummy between them while the drawer runs; it is gone after. */
    @Test
    public void dummyBetweenTheMiddleChildrenTakesPlaceAndLeaves() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 p = graph.createNode(), c1 = graph.createNode(), c2 = graph.createNode(), c3 = graph.createNode();
        for (Node2 n : new Node2[] {p, c1, c2, c3}) {
            graph.setSize(n, 40, 20);
        }
        graph.createEdge(p, c1);
        graph.createEdge(p, c3);
        ElementList[] layers = {new ElementList(), new ElementList()};
        layers[0].add(p);
        layers[1].add(c1);
        layers[1].add(c2);
        layers[1].add(c3);
        MapAccessor layerOf = graph.createNodeMap();
        layerOf.setInt(p, 0);
        layerOf.setInt(c1, 1);
        layerOf.setInt(c2, 1);
        layerOf.setInt(c3, 1);

        DummyNodeInserter drawer = new DummyNodeInserter(new Layout());
        drawer.setNodeDistance(10);
        drawer.placeNodes(graph, layers, layerOf);

        // the dummy, zero wide, stood between the children: one more node distance apart
        assertEquals(2 * (40 + 10) + 10, graph.getNodeX(c3) - graph.getNodeX(c1), 0.001);
        assertEquals(4, graph.nodeCount());
        assertEquals(2, graph.edgeCount());
        assertEquals(3, layers[1].size());
    }
}
