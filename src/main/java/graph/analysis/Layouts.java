package graph.analysis;

import app.graph.Edge;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.Node2;
import app.util.MinHeap;

/**
 * Depth-first orderings and topological sorting.
 */
public class Layouts {

    /** Returns true iff the graph has no directed cycle. */
    public static boolean isAcyclic(Graph g, int[] index) {
        return checkAcyclic(g, index);
    }

    /** Fills order with each node's topological rank; false if the graph has a directed cycle. */
    public static boolean topologicalNumbering(Graph g, int[] order) {
        return checkAcyclic(g, order);
    }

    /**
     * Returns nodes in topological order.
     */
    public static ElementList topologicalSort(Graph g) {
        // The array is addressed by node index, so it is sized by node capacity.
        int[] index = new int[g.nodeCapacity()];
        // checkAcyclic also fills index with each node's topological position, and reorder uses
        // those positions directly.
        if (!isAcyclic(g, index))
            throw new IllegalArgumentException(
                "Graph is not acyclic");

        return reorder(g, index);
    }

    /**
     * DFS-order node indices via DepthFirstOrder.run.
     */
    public static void dfsOrder(Graph g, int[] index) {
        DepthFirstOrder.run(new DepthFirstOrder(null), g, index);
    }

    /**
     * Returns nodes in DFS order.
     */
    public static ElementList dfsOrderNodes(Graph g) {
        int[] index = new int[g.nodeCapacity()];

        DepthFirstOrder.run(new DepthFirstOrder(null), g, index);

        return reorder(g, index);
    }

    /**
     * Computes the TreeOrdering order and writes each node's position into index.
     */
    public static void indexByOrder(Graph g, int[] index) {

        ElementList order = new TreeOrdering(g).computeOrder();

        assignIndices(order, index);
    }

    /**
     * Returns nodes in the order computed by TreeOrdering.
     */
    public static ElementList sortedNodes(Graph g) {
        return new TreeOrdering(g).computeOrder();
    }

    /**
     * Builds an ElementList ordered by index values: each node is
     * placed at the position given by its entry in index.
     */
    public static ElementList reorder(Graph g, int[] index) {

        // The index values must be distinct positions from 0 to nodeCount-1. A -1 entry throws
        // ArrayIndexOutOfBoundsException, and a duplicate leaves a null slot. Example: index
        // {2,0,1} for nodes 0,1,2 yields node1, node2, node0.
        Node2[] ordered = new Node2[g.nodeCount()];

        int i = 0;

        ElementCursor it = g.nodes();

        while (it.isValid()) {

            Node2 v = it.getElement();

            ordered[index[v.index()]] = v;

            it.next();
        }

        return new ElementList(ordered);
    }

    private static void assignIndices(ElementList order,
                                      int[] index) {

        int i = 0;

        ElementCursor it = order.newCursor();

        while (it.isValid()) {

            // Positions count from 0 in list order.
            index[it.getElement().index()] = i++;

            it.next();
        }
    }

    /** The graph's nodes in the graph's own order. */
    public static ElementList getNodes(Graph g) {
        return new ElementList(g.nodes());
    }

    public static ElementList nodeList(Graph g) {
        return getNodes(g);
    }

    /**
     * The graph's nodes with each node after its predecessors (Kahn's order); the nodes on or
     * behind a cycle follow in the graph's own order.
     */
    public static ElementList orderedNodes(Graph g) {
        int[] order = new int[g.nodeCount()];
        checkAcyclic(g, order);
        int placed = 0;
        for (int o : order) {
            if (o >= 0) placed++;
        }
        ElementCursor it = g.nodes();
        while (it.isValid()) {
            Node2 v = it.getElement();
            if (order[v.index()] < 0) order[v.index()] = placed++;
            it.next();
        }
        return reorder(g, order);
    }

    /**
     * Returns true iff the graph is acyclic and fills order[] with each
     * node's position; nodes that could not be sorted keep -1.
     * Uses Kahn's algorithm: indeg[v] holds the remaining in-degree.
     */
    private static boolean checkAcyclic(Graph g, int[] order) {
        int[] indeg = new int[g.nodeCount()];
        // Ready nodes leave through removeMin, so ties among ready nodes follow the heap's
        // ordering rather than insertion order.
        MinHeap ready = new MinHeap(g.nodeCount());

        int pos = 0;

        ElementCursor it = g.nodes();

        while (it.isValid()) {
            Node2 v = it.getElement();

            int id = v.index();

            if ((indeg[id] = v.inDegree()) == 0) {
                ready.add(v);
            }

            // -1 means not yet placed. Nodes on or behind a cycle keep it because their in-degree
            // never reaches 0.
            order[id] = -1;

            it.next();
        }

        // Kahn's algorithm
        while (!ready.isEmpty()) {
            Node2 v = (Node2) ready.removeMin();

            order[v.index()] = pos++;

            Edge e = v.firstOutEdge();

            while (e != null) {
                Node2 neighbor = e.target();

                // A node becomes ready only after all of its incoming edges are processed.
                // Parallel edges are counted once per edge.
                if (--indeg[neighbor.index()] == 0) {
                    ready.add(neighbor);
                }

                e = e.nextOutEdge();
            }
        }

        // Nodes on a cycle never reach in-degree 0, so pos falls short. Example: a 3-cycle plus
        // one isolated node gives pos 1 of 4.
        return pos == g.nodeCount();
    }
}
