package graph.analysis;

/**
 * Disjoint sets, each a tree of ForestNodes whose root stands for the set.
 */
class Forest {

    ForestNode addNode(Object payload) {
        return new ForestNode(payload);
    }

    /**
     * The root of the set of n; the path to it is shortened on the way.
     */
    ForestNode find(ForestNode n) {
        ForestNode root = n;
        while (root.parent != root) {
            root = root.parent;
        }
        while (n != root) {
            ForestNode next = n.parent;
            n.parent = root;
            n = next;
        }
        return root;
    }

    /**
     * Joins the sets of a and b; the root of the lower tree goes under the other.
     */
    void union(ForestNode a, ForestNode b) {
        ForestNode ra = find(a);
        ForestNode rb = find(b);
        if (ra == rb) {
            return;
        }
        if (ra.rank < rb.rank) {
            ra.parent = rb;
        } else {
            rb.parent = ra;
            if (ra.rank == rb.rank) {
                ra.rank++;
            }
        }
    }

    Object payload(ForestNode n) {
        return n.payload;
    }
}
