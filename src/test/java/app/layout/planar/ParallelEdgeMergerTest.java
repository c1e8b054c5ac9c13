package app.layout.planar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node2;

public class ParallelEdgeMergerTest {

    @Test
    public void parallelEdgesLeaveTheGraphAndComeBackIntoTheSurvivorsPath() {
        Graph graph = new Graph();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        Edge ab = graph.createEdge(a, b), ba = graph.createEdge(b, a), bc = graph.createEdge(b, c);

        ParallelEdgeMerger merger = new ParallelEdgeMerger();
        merger.mergeParallelEdges(graph);
        assertEquals(2, graph.edgeCount());
        assertTrue(graph.contains(ab) && graph.contains(bc));
        assertFalse(graph.contains(ba));
        EdgeList merged = new EdgeList();
        LayoutHost host = new LayoutHost(graph);
        merger.collectMergedEdges(host, merged);
        assertEquals(ba, merged.firstEdge());

        merger.splitMergedEdges(host, new EdgeList());
        assertTrue(graph.contains(ba));
        assertEquals(3, graph.edgeCount());
        // the merged edge takes the survivor's place in the survivor's path
        assertEquals(1, host.pathOf(ab).size());
        assertEquals(ba, host.pathOf(ab).firstEdge());
        merger.commitMerge();
    }
}
