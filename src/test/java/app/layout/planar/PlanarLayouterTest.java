package app.layout.planar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Graph;
import app.graph.Node2;

public class PlanarLayouterTest {

    /** A complete graph on n nodes. */
    private static Graph complete(int n) {
        Graph graph = new Graph();
        Node2[] nodes = new Node2[n];
        for (int i = 0; i < n; i++) {
            nodes[i] = graph.createNode();
            for (int j = 0; j < i; j++) {
                graph.createEdge(nodes[j], nodes[i]);
            }
        }
        return graph;
    }

    /** Lays the graph out and checks Euler's formula on the faces of what it keeps: V - E + F = 2. */
    private static int layOut(Graph graph) {
        LayoutHost host = new LayoutHost(graph);
        PlanarLayouter layouter = new PlanarLayouter();
        layouter.layout(host);
        int edges = graph.edgeCount() / 2;
        int faces = 0;
        for (FaceCursor it = host.faces(); it.ok(); it.next()) {
            faces++;
        }
        assertEquals(2, graph.nodeCount() - edges + faces);
        return layouter.getHiddenEdges().size();
    }

    @Test
    public void embedsPlanarGraphWhole() {
        assertEquals(0, layOut(complete(4)));
    }

    @Test
    public void hidesAnEdgeOfNonPlanarGraph() {
        assertTrue(layOut(complete(5)) > 0);
    }

    @Test
    public void aReusedLayouterAnchorsOnAnEdgeOfTheNewGraph() {
        PlanarLayouter layouter = new PlanarLayouter();
        layouter.layout(new LayoutHost(complete(4)));
        Graph graph = complete(4);
        LayoutHost host = new LayoutHost(graph);
        layouter.layout(host);
        assertTrue(graph.contains(host.getAnchorEdge()));
    }
}
