/*
 * Union-find over graph nodes. Each node gets a forest entry stored at its node index, and find
 * maps the entry's root back to the node kept as its payload, so same compares representatives.
 */
package graph.analysis;

import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;

class DisjointSets {
    Forest forest;
    ForestNode[] entries;

    public DisjointSets(Graph g) {
        // Sized by node count but indexed by node index, so every index must stay below the count.
        entries = new ForestNode[g.nodeCount()];
        forest = new Forest();
        ElementCursor cur = g.nodes();
        while (cur.hasNext()) {
            ForestNode fn = forest.addNode(cur.getElement());
            entries[cur.getElement().index()] = fn;
            cur.advance();
        }
    }

    public void union(Node2 a, Node2 b) {
        forest.union(entryOf(a), entryOf(b));
    }

    public Node2 find(Node2 target) {
        return rootOf(forest.find(entryOf(target)));
    }

    public boolean same(Node2 a, Node2 b) {
        return find(a) == find(b);
    }

    private ForestNode entryOf(Node2 n) {
        return entries[n.index()];
    }

    private Node2 rootOf(ForestNode fn) {
        if (fn != null) {
            return (Node2) forest.payload(fn);
        }
        return null;
    }
}
