/*
 * Boolean graph tests. Most pass the graph to other analysis classes and return their answer
 * unchanged, while the loop check and the repeated-neighbour checks scan the graph directly.
 */
package graph.analysis;

import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;

public class GraphPredicates {

    /**
     * Hands a zero-filled colour array, with one slot per node index, to
     * ColorChecks.isProperlyColored.
     */
    public static boolean isTwoColorable(Graph g) {
        int[] colors = new int[g.nodeIndexBound()];
        return ColorChecks.isProperlyColored(g, colors);
    }

    public static boolean isNotTwoColorable(Graph g) {
        return !isTwoColorable(g);
    }

    /**
     * Returns PlanarityTester's result for g directly.
     */
    public static boolean isTreeLike(Graph g) {
        return new PlanarityTester().testPlanarity(g);
    }

    public static boolean isConnected(Graph g) {
        return GraphPartitions.isConnected(g);
    }

    public static boolean isEdgeConnected(Graph g) {
        return GraphPartitions.isEdgeConnected(g);
    }

    /**
     * Returns BipartiteChecker.isBipartite for g directly.
     */
    public static boolean isOrientable(Graph g) {
        return BipartiteChecker.isBipartite(g);
    }

    public static boolean isColorableWith(Graph g, int k) {
        return Shapes.hasColoring(g, k);
    }

    public static boolean isEulerian(Graph g) {
        return Shapes.isEulerGraph(g);
    }

    public static boolean isBridgeFree(Graph g) {
        return Shapes.isBridgeless(g);
    }

    public static boolean isFullyRanked(Graph g) {
        return Shapes.isFullRank(g);
    }

    /**
     * Stops at the first self-loop; a graph without edges passes.
     */
    public static boolean hasNoLoops(Graph g) {
        EdgeIterator eit = g.edges();
        while (eit.hasNext()) {
            if (eit.current().isLoop()) return false;
            eit.advance();
        }
        return true;
    }

    // False as soon as some node reaches the same successor twice.
    public static boolean isDirectedColoring(Graph g) {
        // The tag is index+1, so the zero-filled array reads as unseen, and each node's own tag
        // makes earlier marks stale without clearing the array. For tag 3 and out-neighbours x, y,
        // x, the second x already holds 3 and the method returns false.
        int[] seen = new int[g.nodeCount()];
        ElementCursor outer = g.nodes();
        while (outer.hasNext()) {
            Node2 n = outer.getElement();
            int tag = n.index() + 1;
            ElementCursor out = n.outNeighbors();
            while (out.hasNext()) {
                int idx = out.getElement().index();
                if (seen[idx] != tag) {
                    seen[idx] = tag;
                    out.advance();
                } else {
                    return false;
                }
            }
            outer.advance();
        }
        return true;
    }

    // False as soon as some node is reached from the same predecessor twice.
    public static boolean isUndirectedColoring(Graph g) {
        // Uses the same tagging as isDirectedColoring, applied to in-neighbours; the array is
        // sized by node count and indexed by node index.
        int[] seen = new int[g.nodeCount()];
        ElementCursor outer = g.nodes();
        while (outer.hasNext()) {
            Node2 n = outer.getElement();
            int tag = n.index() + 1;
            ElementCursor in = n.inNeighbors();
            while (in.hasNext()) {
                int idx = in.getElement().index();
                if (seen[idx] != tag) {
                    seen[idx] = tag;
                    in.advance();
                } else {
                    return false;
                }
            }
            outer.advance();
        }
        return true;
    }

    public static boolean isTree(Graph g) {
        return Shapes.isTree(g);
    }

    public static boolean isForest(Graph g) {
        return Shapes.isForest(g);
    }
}
