package graph.analysis;

import app.graph.ElementCursor;
import app.graph.Graph;

/**
 * Provides a node ordering for a graph.
 */
public interface OrderProvider {
    /**
     * Compute and return an ordering of the nodes of the graph.
     *
     * @param g the graph
     * @return a cursor over the nodes of the ordering
     */
    ElementCursor orderNodes(Graph g);
}
