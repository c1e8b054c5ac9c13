package hull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import geometry.predicates.GeometryOperations;

public class KernelBridgeTest {

    private final GeometryOperations kernel = new GeometryOperations();

    private Node2 nodeAt(Graph graph, MapAccessor map, double x, double y) {
        for (Node2 node : graph.getNodeArray())
            if (map.getObject(node).equals(kernel.makePoint(x, y)))
                return node;
        return null;
    }

    @Test
    public void adjacentRegionsShareTheirCommonSideAndSplitItAtTheirCorners() {
        List left = Arrays.asList(kernel.makePoint(0, 0), kernel.makePoint(2, 0), kernel.makePoint(2, 2), kernel.makePoint(0, 2));
        List right = Arrays.asList(kernel.makePoint(2, 1), kernel.makePoint(4, 1), kernel.makePoint(4, 2), kernel.makePoint(2, 2));
        Collection regions = Arrays.asList(left, right);
        Graph graph = new Graph();
        MapAccessor map = graph.createNodeMap();
        EdgeMap edges = graph.createEdgeMap();

        KernelBridge.setKernel(kernel);
        KernelBridge.overlay(regions, graph, map, edges);

        assertEquals(7, graph.nodeCount());
        // the left square's right side is split at (2,1); from there to (2,2) both share one edge
        assertEquals(4 + 1 + 3, graph.edgeCount());
        Node2 split = nodeAt(graph, map, 2, 1);
        assertNotNull(nodeAt(graph, map, 2, 0).getEdge(split));
        assertSame(left, edges.getObject(split.getEdge(nodeAt(graph, map, 2, 2))));
        assertEquals(null, nodeAt(graph, map, 2, 0).getEdge(nodeAt(graph, map, 2, 2)));
    }
}
