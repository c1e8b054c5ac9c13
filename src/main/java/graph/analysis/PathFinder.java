package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;

/**
 * Provides various methods for finding paths through a graph.
 */
public class PathFinder {

    /**
     * Use DFS to find a path between two given nodes.
     *
     * @param g the graph to search
     * @param source the node to start the search from
     * @param target the node to find a path to
     * @param outgoing true if the search direction follows outgoing edges
     * @return a list containing the edges on the path from node
     *        <em>s</em> to node <em>t</em>; if there is no path
     *        the list will be empty
     */
    public static EdgeList findPath(Graph g,
                                    Node2 source, Node2 target,
                                    boolean outgoing) {
        EdgeList path = new EdgeList();
        // Each node's label holds the edge through which the DFS reached it. A null label is
        // treated as unreached.
        MapAccessor label = g.createNodeMap();

        // Set up the DFS
        DfsBase dfs = new PredecessorRecorder(label);
        dfs.setDirected(outgoing);
        // The search runs from source only, so nodes it cannot reach get no predecessor edge.
        dfs.setVisitAll(false);

        // Perform the DFS
        dfs.start(g, source);

        // Check if a path exists
        Edge lastArc = (Edge) label.getObject(target);
        // A null edge at target means it was not reached, and the empty list is returned.
        if (lastArc != null) {
            path.insertFirst(lastArc);
            Node2 current = lastArc.opposite(target);

            // Reconstruct the path
            while (label.getObject(current) != null) {
                Edge nextArc = (Edge) label.getObject(current);
                if (nextArc != null) {
                    current = nextArc.opposite(current);
                    path.insertFirst(nextArc);
                }
            }

            // Check if the path leads to the source node
            if (current != source) {
                path.clear();
            }
        }

        // The node map is released in both outcomes.
        g.disposeNodeMap(label);
        return path;
    }

    /**
     * Find the longest path in a graph. The edges on the path are
     * received by iterating over the EdgeList returned by this method.
     *
     * @param g the graph to search in
     * @return an EdgeList containing the edges on the longest path in g
     */
    public static EdgeList longestPath(Graph g) {
        // Indexed by node index and sized by node count, so node indices are expected to be below
        // nodeCount.
        NodeLabel[] label = new NodeLabel[g.nodeCount()];
        for (int i = 0; i < label.length; i++)
            label[i] = new NodeLabel(null);

        // Set up the DFS
        DfsBase dfs = new LongestPathRelaxer(label);
        // Edges are followed in both directions, and lengths count edges.
        dfs.setDirected(false);

        // Perform the DFS
        dfs.start(g);

        // Find the node that is the endpoint of the longest path
        int maxLength = -1;
        Node2 endpoint = null;
        ElementCursor c = g.nodes();
        while (c.isValid()) {
            Node2 v = c.getElement();
            NodeLabel label_v = label[v.index()];
            // This is the sum of the two longest branches meeting at v. Example: branches of 3 and
            // 2 edges give a 5-edge path through v.
            if (label_v.bestLength + label_v.secondLength > maxLength) {
                maxLength = label_v.bestLength + label_v.secondLength;
                endpoint = v;
            }
            c.next();
        }

        // Extract the path
        EdgeList longestPath = new EdgeList();
        if (endpoint == null)
            return longestPath;
        Node2 v = endpoint;
        // The best branch is appended, going outward from endpoint along each node's bestArc.
        Edge e = label[v.index()].bestArc;
        while (e != null) {
            longestPath.append(e);
            v = e.opposite(v);
            e = label[v.index()].bestArc;
        }
        v = endpoint;
        // The second branch is prepended, so it ends up in front of endpoint. After its first edge
        // it follows bestArc.
        e = label[v.index()].secondArc;
        while (e != null) {
            longestPath.prepend(e);
            v = e.opposite(v);
            e = label[v.index()].bestArc;
        }

        return longestPath;
    }

    /**
     * Computes the earliest start time of each node by following the nodes
     * in topological order. All nodes start at -100, the start node at 0.
     *
     * @param g the directed acyclic graph
     * @param s the start node
     * @param w the length of each edge
     * @param ws receives the start time of each node
     * @param r marks the edges to take into account
     */
    public static void computeSchedule(Graph g,
                                       Node2 s,
                                       EdgeMap w,
                                       MapAccessor ws,
                                       EdgeMap r) {
        // Throws IllegalArgumentException on a cyclic graph. The topological order fixes a node's
        // time before its out edges are relaxed.
        ElementList order = Layouts.topologicalSort(g);
        ElementCursor c = order.newCursor();
        while (c.isValid()) {
            // Relaxation also runs from nodes still at -100. Example: a node reached only from one
            // of them through an edge of length 5 ends at -95.
            ws.setDouble(c.getElement(), -100.0);
            c.next();
        }
        ws.setDouble(s, 0.0);
        c = order.newCursor();
        while (c.isValid()) {
            Node2 n1 = c.getElement();
            double n1time = ws.getDouble(n1);
            EdgeIterator out = n1.outEdges();
            while (out.isValid()) {
                Edge e = out.edge();
                // Edges whose r entry is false are ignored.
                if (r.getBoolean(e)) {
                    // A node takes the latest finish among its predecessors. Example: a
                    // predecessor at 0 with length 3 and one at 2 with length 4 give 6.
                    if ((n1time + w.getDouble(e)) > ws.getDouble(e.target())) {
                        ws.setDouble(e.target(), n1time + w.getDouble(e));
                    }
                }
                out.next();
            }
            c.next();
        }
    }

    /**
     * Finds the critical path (the path with highest total cost) in a
     * directed acyclic graph.
     *
     * @param f reference to graph
     * @param WeightGetter parameter for reading out the weight of each edge.
     * @return a list of edges on the critical path.
     */
    public static EdgeList criticalPath(Graph f, ValueGetter WeightGetter) {

        Node2 N0, N1;
        Edge A0;

        // A temporary source and sink give one start and one end; both are removed before return.
        Node2 source = f.createNode();
        Node2 sink = f.createNode();

        MapAccessor pi = f.createNodeMap();
        MapAccessor l = f.createNodeMap();
        EdgeMap c = f.createEdgeMap();

        EdgeIterator a0 = f.edges();
        while (a0.isValid()) {
            A0 = a0.edge(); //arc
            // Weights are copied before the helper edges exist. The helper edges get 0, so they
            // add nothing to a path's total.
            c.setInt(A0, WeightGetter.getInt(A0));
            a0.next();
        }
        // The original nodes and the sink start at -1, while the source's value is not set here.
        l.setInt(sink, -1);

        // Connect nodes without predecessors to the source and nodes
        // without successors to the sink
        ElementCursor n0 = f.nodes();
        while (n0.isValid()) {
            N0 = n0.getElement();
            // The new source and sink have no edges yet. Without this check they would be linked
            // to themselves and to each other.
            if (N0 != source && N0 != sink) {
                l.setInt(N0, -1);
                if (N0.inDegree() == 0) {
                    A0 = f.createEdge(source, N0);
                    c.setInt(A0, 0);
                }
                if (N0.outDegree() == 0) {
                    A0 = f.createEdge(N0, sink);
                    c.setInt(A0, 0);
                }
            }
            n0.next();
        }


        // Throws IllegalArgumentException if f has a cycle.
        ElementList order;
        try {
            order = Layouts.topologicalSort(f);
        } catch (RuntimeException ex) {
            f.removeNode(source);
            f.removeNode(sink);
            f.disposeNodeMap(l);
            f.disposeNodeMap(pi);
            f.disposeEdgeMap(c);
            throw ex;
        }
        while (!order.isEmpty()) {
            N0 = order.removeFirstElement();
            int l_n0 = l.getInt(N0);
            EdgeIterator a = N0.outEdges();
            while (a.isValid()) {
                A0 = a.edge();
                N1 = A0.target();
                int l_n1 = l.getInt(N1);
                // Keeps the larger total, and pi records the edge that achieved it, which is the
                // predecessor on the heaviest path.
                if (l_n0 + c.getInt(A0) > l_n1) {
                    l.setInt(N1, l_n0 + c.getInt(A0));
                    pi.setObject(N1, A0);
                }
                a.next();
            }
        }
        EdgeList p = new EdgeList();
        // Starts at the sink's predecessor, so the zero-weight edge into the sink is not in the
        // result.
        N0 = ((Edge) pi.getObject(sink)).source(); //source of the arc into the sink
        // Edges are appended while walking backwards, so the list runs from the sink side toward
        // the source.
        while (N0 != source) {
            A0 = (Edge) pi.getObject(N0);
            N0 = A0.source();
            if (N0 != source)
                p.append(A0);
        }
        f.removeNode(source);
        f.removeNode(sink);
        f.disposeNodeMap(l);
        f.disposeNodeMap(pi);
        f.disposeEdgeMap(c);
        return p;
    }

    /**
     * Finds the critical path assuming every edge has weight 1.
     */
    public static EdgeList findCriticalPath(Graph graph) {
        return criticalPath(graph, new UnitWeight());
    }


    /**
     * Checks if a path exists between two given nodes.
     *
     * @param G the directed graph to search in
     * @param ord a topological order of the nodes in the graph
     * @param n0 the node from which the search should start
     * @param target the node to find a path to
     * @param con edge map indicating for each edge if it should be considered when constructing paths
     * @return true, if a path from n0 to target exists, false otherwise
     */
    public static boolean isReachable(Graph G, ElementList ord, Node2 n0, Node2 target, EdgeMap con) {
        // Reachability labels: every node starts false, and only n0 is set true.
        MapAccessor NoParts = G.createNodeMap();
        ElementCursor n0i = G.nodes();
        while (n0i.isValid()) {
            NoParts.setBoolean(n0i.getElement(), false);
            n0i.next();
        }

        //set label to true for source node
        NoParts.setBoolean(n0, true);
        ElementCursor cursor = ord.newCursor();
        while (cursor.isValid()) {
            Node2 N0 = cursor.getElement();
            // In a topological order nothing after target can lead to it, so the scan stops there.
            if (N0.equals(target)) {
                break;
            }
            // Only already-reached nodes spread the label, which works because ord lists every
            // predecessor first. Only edges with con true carry it.
            if (NoParts.getBoolean(N0)) {
                // set label of connected nodes to true
                for (EdgeIterator Arc = N0.outEdges(); Arc.isValid(); Arc.next()) {
                    if (con.getBoolean(Arc.edge())) {
                        NoParts.setBoolean(Arc.edge().target(), true);
                    }
                }
            }
            cursor.next();
        }

        boolean t = NoParts.getBoolean(target);
        G.disposeNodeMap(NoParts);

        return t;
    }


    /**
     * Marks each arc with whether it lies on a path between two given
     * nodes in a directed graph.
     *
     * @param G The graph in question
     * @param r The source node
     * @param t The target node
     * @param Mark Edge map receiving for each arc whether it lies on a path from r to t
     */
    public static final void markCriticalArcs(Graph G, Node2 r, Node2 t, EdgeMap Mark) {
        // Indexed by node index, hence sized by node capacity.
        boolean[] markFw = new boolean[G.nodeCapacity()];
        markForward(r, markFw);
        boolean[] markBk = new boolean[G.nodeCapacity()];
        markReverse(t, markBk);
        for (EdgeIterator Arc = G.edges(); Arc.isValid(); Arc.next()) {
            Edge A = Arc.edge();
            // An arc lies on an r-t path exactly when r reaches its source and its target reaches
            // t.
            Mark.setBoolean(A, markFw[(A.source()).index()] && markBk[(A.target()).index()]);
        }
    }


    private static void markForward(Node2 N, boolean[] mark) {
        // The node is marked before recursing, so cycles terminate. Recursion depth grows with the
        // longest chain of newly reached nodes.
        mark[N.index()] = true;
        for (Edge A = N.firstOutEdge(); A != null; A = A.nextOutEdge()) {
            Node2 N1 = A.target();
            if (!mark[N1.index()])
                markForward(N1, mark);
        }
    }

    private static void markReverse(Node2 N, boolean[] mark) {
        mark[N.index()] = true;
        for (Edge A = N.firstInEdge(); A != null; A = A.nextInEdge()) {
            Node2 N1 = A.source();
            if (!mark[N1.index()])
                markReverse(N1, mark);
        }
    }
}
