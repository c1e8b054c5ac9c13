package graph.analysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.graph.Graph;
import app.graph.Node2;
import org.junit.Test;

public class DfsTest {

    private static Graph cycle(int n) {
        Graph g = new Graph();
        Node2[] v = new Node2[n];
        for (int i = 0; i < n; i++) {
            v[i] = g.createNode();
        }
        for (int i = 0; i < n; i++) {
            g.createEdge(v[i], v[(i + 1) % n]);
        }
        return g;
    }

    @Test
    public void evenCyclesAreBipartiteAndOddOnesAreNot() {
        assertTrue(BipartiteChecker.isBipartite(cycle(4)));
        assertFalse(BipartiteChecker.isBipartite(cycle(5)));
        // Edges against their direction count too: a->b, c->b, a->c is a triangle.
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(c, b);
        assertTrue(BipartiteChecker.isBipartite(g));
        g.createEdge(a, c);
        assertFalse(BipartiteChecker.isBipartite(g));
    }

    @Test
    public void depthFirstOrderNumbersNodesAfterWhatTheyReach() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode();
        g.createEdge(b, c);
        g.createEdge(c, a);
        g.createEdge(d, a);
        g.createEdge(a, b);
        int[] order = new int[4];
        DepthFirstOrder.run(new DepthFirstOrder((ConstructorTag) null), g, order);
        // d is the only node without incoming edges, so the search starts there.
        assertArrayEquals(new int[] {2, 1, 0, 3}, order);
    }

    @Test
    public void treesAreConnectedAndAcyclic() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(c, b);
        assertTrue(Shapes.isTree(g));
        g.createNode();
        assertFalse(Shapes.isTree(g));
        assertFalse(Shapes.isTree(cycle(3)));
    }

    @Test
    public void timestampsNestDescendantsInsideAncestors() {
        Graph g = cycle(3);
        int[] starts = new int[3];
        int[] finishes = new int[3];
        DfsTimestamps dfs = new DfsTimestamps(starts, finishes);
        dfs.setDirectedMode(true);
        dfs.start(g);
        assertArrayEquals(new int[] {0, 1, 2}, starts);
        assertArrayEquals(new int[] {5, 4, 3}, finishes);
    }
}
