package graph.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.MapAccessor;

/**
 * Reverses the edges whose target has a greater rank than their source and restores them
 * afterwards.
 */
public class EdgeReverser {
    /**
     * Reverses every edge whose target has a greater rank than its source. The reversed edges are
     * returned, so that they can be turned back with {@link #restoreEdges(Graph,EdgeList)}.
     */
    public static EdgeList extractReversedEdges(Graph graph, MapAccessor rank) {
        EdgeList result = new EdgeList();
        // Each edge is reversed in place during the walk, and the iterator advances only after the
        // reversal.
        for (EdgeIterator ei = graph.edges(); ei.hasCurrent();) {
            Edge e = ei.edge();
            int tlevel = rank.getInt(e.target());
            int slevel = rank.getInt(e.source());
            // Edges with equal ranks are left as they are.
            if (tlevel > slevel) {
                graph.reverseEdge(e);
                result.addEdge(e);
            }
            ei.advance();
        }
        return result;
    }

    /** Reverses the given edges of the graph again. */
    public void restoreEdges(Graph graph, EdgeList result) {
        // restore all edges that were originally reversed
        for (EdgeIterator ei = result.edges(); ei.hasCurrent();) {
            // Reversing the same edge a second time restores its original direction, so each edge
            // in the list must be restored exactly once.
            Edge e = ei.edge();
            graph.reverseEdge(e);
            ei.advance();
        }
    }
}
