package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;

/**
 * Depth-first search over a graph that reports what it meets to the hooks
 * below, which subclasses override. Each edge is followed once; in
 * undirected mode (the default) a node's incoming edges are followed as well
 * as its outgoing ones. One clock numbers the discovery and the finishing of
 * the nodes, so a descendant's interval lies inside its ancestor's.
 */
public class DfsBase {

    private boolean directed;

    private boolean visitAll = true;

    private int[] start;

    private boolean[] followed;

    private int clock;

    public void setDirectedMode(boolean directed) {
        this.directed = directed;
    }

    public void setDirected(boolean directed) {
        setDirectedMode(directed);
    }

    /**
     * When false, a search started at a node visits only what it reaches.
     */
    public void setVisitAll(boolean visitAll) {
        this.visitAll = visitAll;
    }

    /**
     * Searches from every unvisited node in the graph's node order.
     */
    public void start(Graph g) {
        start(g, null);
    }

    public void search(Graph g) {
        start(g, null);
    }

    /**
     * Searches from the given node first; then, if visitAll is set, from
     * every node still unvisited.
     */
    public void start(Graph g, Node2 first) {
        start = new int[g.nodeCount()];
        java.util.Arrays.fill(start, -1);
        followed = new boolean[g.edgeCount()];
        clock = 0;
        boolean firstTree = true;
        if (first != null) {
            tree(first, firstTree);
            firstTree = false;
        }
        if (first == null || visitAll) {
            for (ElementCursor c = g.nodes(); c.hasCurrent(); c.advance()) {
                Node2 v = c.getElement();
                if (start[v.index()] < 0) {
                    tree(v, firstTree);
                    firstTree = false;
                }
            }
        }
    }

    public void startFrom(Graph g, Node2 root) {
        start(g, root);
    }

    private void tree(Node2 root, boolean firstTree) {
        startNode(root);
        if (!firstTree) {
            onNewTree(root);
        }
        visit(root, 0);
    }

    private void visit(Node2 v, int depth) {
        int time = clock++;
        start[v.index()] = time;
        assignNumber(v, time);
        visitVertex(v, depth);
        for (EdgeIterator it = directed ? v.outEdges() : v.edges(); it.hasCurrent(); it.advance()) {
            Edge e = it.currentNode();
            if (followed[e.index()]) {
                continue;
            }
            followed[e.index()] = true;
            Node2 w = e.opposite(v);
            boolean treeEdge = start[w.index()] < 0;
            visitEdge(e, w, treeEdge);
            onEdge(e, w, treeEdge);
            if (treeEdge) {
                visit(w, depth + 1);
                finishEdge(e, w);
                relax(e, w);
            }
        }
        onVertex(v, time, clock++);
    }

    /**
     * A search tree starts at v; called for every tree.
     */
    protected void startNode(Node2 v) {
    }

    /**
     * A search tree other than the first starts at v.
     */
    protected void onNewTree(Node2 v) {
    }

    /**
     * v is discovered at the given time.
     */
    protected void assignNumber(Node2 v, int time) {
    }

    /**
     * v is discovered at the given depth of its tree.
     */
    protected void visitVertex(Node2 v, int depth) {
    }

    /**
     * Edge e is followed to the node to; a tree edge if to was unvisited.
     */
    protected void visitEdge(Edge e, Node2 to, boolean treeEdge) {
    }

    /**
     * Edge e is followed to the node reached; a tree edge if that node was
     * unvisited.
     */
    protected void onEdge(Edge e, Node2 reached, boolean treeEdge) {
    }

    /**
     * The search returns over tree edge e from the node child, whose subtree
     * is done.
     */
    protected void finishEdge(Edge e, Node2 child) {
    }

    protected void relax(Edge e, Node2 child) {
    }

    /**
     * v is done, with its discovery and finishing times.
     */
    protected void onVertex(Node2 v, int start, int finish) {
    }
}
