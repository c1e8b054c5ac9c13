package layout.tree;

import app.graph.Graph;
import app.graph.Node2;
import app.graph.NodeCursor;

/**
 * A directed tree over a graph, as the tree layouters read it: its root (the node no edge enters),
 * whether a node is a leaf, and how many levels it has.
 */
public class DirectedTree {

    private final Graph graph;

    public DirectedTree(Graph graph) {
        this.graph = graph;
    }

    /** The first node that no edge enters, or null for an empty graph. */
    public Node2 root() {
        for (NodeCursor c = graph.nodes(); c.hasCurrent(); c.advance()) {
            if (c.getElement().inDegree() == 0) {
                return c.getElement();
            }
        }
        return graph.isEmpty() ? null : graph.firstNode();
    }

    public boolean isLeaf(Node2 node) {
        return node.outDegree() == 0;
    }

    /** The number of levels below and with the root. */
    public int levelCount() {
        Node2 root = root();
        return root == null ? 0 : depth(root, 0) + 1;
    }

    private int depth(Node2 node, int guard) {
        int deepest = 0;
        if (guard > graph.nodeCount()) {
            return 0;
        }
        for (NodeCursor c = node.successors(); c.hasCurrent(); c.advance()) {
            deepest = Math.max(deepest, depth(c.getElement(), guard + 1) + 1);
        }
        return deepest;
    }
}
