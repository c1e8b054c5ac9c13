package app.analysis;

import app.graph.Graph;
import app.graph.Node2;

/**
 * Snapshots of a graph's elements.
 */
public class Persistence {

    /** The nodes of the graph in their order, as a new array the caller may reorder. */
    public static Node2[] toNodeArray(Graph graph) {
        return graph.getNodeArray();
    }
}
