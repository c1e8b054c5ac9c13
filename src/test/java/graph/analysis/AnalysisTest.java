package graph.analysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.Node2;
import org.junit.Test;

public class AnalysisTest {

    private static Node2[] nodes(Graph g, int n) {
        Node2[] v = new Node2[n];
        for (int i = 0; i < n; i++) {
            v[i] = g.createNode();
        }
        return v;
    }

    @Test
    public void dijkstraFindsTheCheapestRoute() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 4);
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        g.createEdge(v[0], v[2]);
        g.createEdge(v[2], v[3]);
        double[] cost = {1, 1, 5, 2};
        double[] dist = new double[4];
        Edge[] parent = new Edge[4];
        ShortestPaths.dijkstraTree(g, v[0], true, cost, dist, parent);
        assertArrayEquals(new double[] {0, 1, 2, 4}, dist, 0);
        EdgeList path = ShortestPaths.arcsFromTree(v[0], v[3], parent);
        assertEquals(3, path.size());
        assertSame(v[3], path.firstEdge().target());
    }

    @Test
    public void allPairsDistancesKeepTheGraphAndCountEveryArc() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 3);
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        double[][] dist = new double[3][3];
        assertTrue(ShortestPaths.allPairsDistances(g, true, new double[] {1, 2}, dist));
        assertEquals(3, g.nodeCount());
        assertEquals(2, g.edgeCount());
        assertEquals(3, dist[0][2], 0);
    }

    @Test
    public void breadthFirstDistancesCountEdgesAndFollowDirection() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 4);
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        g.createEdge(v[3], v[2]);
        double[] dist = new double[4];
        ShortestPaths.bfsDistances(g, v[0], true, dist);
        assertEquals(2, dist[2], 0);
        ShortestPaths.bfsDistances(g, v[0], false, dist);
        assertEquals(3, dist[3], 0);
    }

    @Test
    public void componentsAndBiconnectedBlocks() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 6);
        // A triangle 0-1-2 and a bridge 2-3; 4-5 apart.
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        g.createEdge(v[2], v[0]);
        g.createEdge(v[2], v[3]);
        g.createEdge(v[4], v[5]);
        ElementList[] parts = GraphPartitions.getComponentNodes(g);
        assertEquals(2, parts.length);
        assertEquals(4, parts[0].size());
        assertFalse(GraphPartitions.isConnected(g));
        EdgeList[] blocks = GraphPartitions.getEdgeComponents(g);
        assertEquals(3, blocks.length);
        int[] sizes = new int[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            sizes[i] = blocks[i].size();
        }
        java.util.Arrays.sort(sizes);
        assertArrayEquals(new int[] {1, 1, 3}, sizes);
    }

    @Test
    public void kruskalKeepsTheLightestEdgesWithoutCycles() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 4);
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        g.createEdge(v[0], v[2]);
        g.createEdge(v[2], v[3]);
        EdgeMap weight = app.util.DataMapFactory.edgeMap(new double[] {4, 1, 2, 3});
        EdgeList tree = SpanningTrees.minimumSpanningTree(g, weight);
        assertEquals(3, tree.size());
        assertEquals(6, SpanningTrees.totalWeight(tree, weight), 0);
    }

    @Test
    public void pathsAlongAndAgainstTheArcs() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 4);
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        g.createEdge(v[3], v[2]);
        assertEquals(2, PathFinder.findPath(g, v[0], v[2], true).size());
        assertEquals(0, PathFinder.findPath(g, v[0], v[3], true).size());
        assertEquals(3, PathFinder.findPath(g, v[0], v[3], false).size());
        assertEquals(3, PathFinder.longestPath(g).size());
    }

    @Test
    public void topologicalOrderAndTransitiveReduction() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 3);
        g.createEdge(v[2], v[1]);
        g.createEdge(v[1], v[0]);
        Edge shortcut = g.createEdge(v[2], v[0]);
        int[] order = new int[3];
        assertTrue(Layouts.isAcyclic(g, order));
        assertArrayEquals(new int[] {2, 1, 0}, order);
        EdgeList redundant = new EdgeList();
        GraphTransforms.reduceTransitiveArcs(g, redundant);
        assertEquals(1, redundant.size());
        assertSame(shortcut, redundant.firstEdge());
        g.createEdge(v[0], v[2]);
        assertFalse(Layouts.isAcyclic(g, order));
    }

    @Test
    public void transitiveReductionFindsAShortcutListedBeforeItsDetour() {
        Graph g = new Graph();
        Node2[] v = nodes(g, 3);
        Edge shortcut = g.createEdge(v[0], v[2]);
        g.createEdge(v[0], v[1]);
        g.createEdge(v[1], v[2]);
        GraphTransforms.reduceTransitiveArcs(g);
        assertEquals(2, g.edgeCount());
        assertFalse(g.contains(shortcut));
    }
}
