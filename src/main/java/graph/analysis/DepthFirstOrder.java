package graph.analysis;

import app.graph.Edge;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;

/**
 * Helper class to order nodes by depth-first post-order index.
 */
class DepthFirstOrder {

    int counter;

    private DepthFirstOrder() {
    }

    /**
     * Traverses the graph in depth-first order and places indices of
     * nodes in order[]. The search starts at the first node without
     * incoming edges; remaining unvisited nodes are visited afterwards.
     */
    private void visitAll(Graph g, int[] order) {

        counter = 0;

        // -1 marks unvisited. visit writes -2 while a node is open and its post-order number when
        // it is done.
        for (int i = order.length - 1; i >= 0; i--)
            order[i] = -1;

        ElementCursor it = g.nodes();

        while (it.isValid()) {
            Node2 v = it.getElement();

            // Only the first source node starts the first pass; every other unvisited node is
            // picked up by the second loop.
            if (v.inDegree() == 0) {
                visit(v, v.index(), order);

                break;
            }

            it.next();
        }


        it = g.nodes();

        while (it.isValid()) {
            Node2 v = it.getElement();

            int id = v.index();

            if (order[id] == -1) {
                visit(v, id, order);
            }

            it.next();
        }
    }

    /**
     * Marks v as in progress (-2), visits its unvisited successors and
     * then assigns v its post-order index.
     */
    private void visit(Node2 v, int vid, int[] order) {

        order[vid] = -2;

        Edge e = v.firstOutEdge();

        while (e != null) {
            Node2 u = e.target();

            int uid = u.index();

            // Nodes marked -2 are skipped, so an edge back to an open ancestor is not followed and
            // cycles terminate.
            if (order[uid] == -1)
                visit(u, uid, order);

            e = e.nextOutEdge();
        }

        // A node is numbered after everything reached through it. Example: a->b->c gives c 0, b 1,
        // a 2.
        order[vid] = counter++;
    }

    DepthFirstOrder(ConstructorTag tag) {
        this();
    }

    static void run(DepthFirstOrder o, Graph g, int[] order) {
        o.visitAll(g, order);
    }
}
