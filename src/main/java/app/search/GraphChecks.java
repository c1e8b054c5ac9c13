package app.search;

import java.util.HashSet;
import java.util.Set;

import app.graph.ElementList;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.NodeCursor;

/**
 * Walks a graph breadth-first for the spanning tree builder: the vertex to start from, the
 * neighbours of a vertex not reached yet, and whether a vertex is reached for the first time, so
 * that each vertex comes into the tree once.
 */
public class GraphChecks {

    private final Graph graph;

    private final Set<Node2> reached = new HashSet<Node2>();

    public GraphChecks(Graph graph) {
        this.graph = graph;
    }

    /** The graph's first vertex, which counts as reached from then on. */
    public Node2 getRootNode() {
        Node2 root = graph.firstNode();
        reached.add(root);
        return root;
    }

    /** The neighbours of a vertex that the walk has not reached yet. */
    public ElementList neighbors(Node2 node) {
        ElementList result = new ElementList();
        for (NodeCursor c = node.neighbors(); c.ok(); c.advance()) {
            if (!reached.contains(c.node())) {
                result.add(c.node());
            }
        }
        return result;
    }

    /** True the first time a vertex is asked about (or the root given), false after. */
    public boolean isNewNode(Node2 node) {
        return reached.add(node);
    }
}
