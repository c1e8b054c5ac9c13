/*
 * Labels each edge of a graph with a component number and marks cut vertices, using a depth-first
 * search whose callbacks share per-node number arrays and a queue of pending edges. search sizes
 * that state from the graph and hands over to the inherited search. visitEdge queues every edge it
 * sees, and finishEdge takes queued edges off, back to e, as one component whenever its number
 * test passes.
 */
package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.Queue;

class BiconnectedSearch extends DfsBase {
    int[] dfsNum;
    int[] lowNum;
    Queue pending;
    EdgeMap components;
    MapAccessor marks;
    boolean rootSeen;
    /**
     * Next component label; it starts at 0, so labels run from 0 to count-1 and GraphPartitions
     * reads count as the number of components.
     */
    int count;

    BiconnectedSearch(EdgeMap bicomps, MapAccessor cutVertMarks) {
        marks = cutVertMarks;
        components = bicomps;
        rootSeen = false;
    }

    public void search(Graph g) {
        dfsNum = new int[g.nodeIndexBound()];
        lowNum = new int[g.nodeIndexBound()];
        pending = new Queue(g.edgeCount());
        super.search(g);
    }

    protected void assignNumber(Node2 v, int time) {
        dfsNum[v.index()] = time;
        lowNum[v.index()] = time;
    }

    protected void visitEdge(Edge e, Node2 v, boolean fwd) {
        pending.enqueue(e);
        if (!fwd) {
            Node2 other = e.opposite(v);
            dfsNum[other.index()] = Math.min(dfsNum[other.index()], lowNum[v.index()]);
        }
    }

    protected void startNode(Node2 v) {
        rootSeen = false;
    }

    protected void finishEdge(Edge e, Node2 v) {
        Node2 parent = e.opposite(v);
        if (dfsNum[v.index()] >= lowNum[parent.index()]) {
            // Label all pending edges up to and including e as one component.
            Edge top = null;
            do {
                top = (Edge) pending.peek();
                components.setInt(pending.dequeue(), count);
            } while (top != e);

            count++;
            // When a root's first component empties the queue, parent is left unmarked; a second
            // such component from the same start marks it, because rootSeen is reset only in
            // startNode.
            if (pending.isEmpty()) {
                if (!rootSeen) {
                    rootSeen = true;
                } else {
                    marks.setBoolean(parent, true);
                }
            } else {
                marks.setBoolean(parent, true);
            }
        }
        dfsNum[parent.index()] = Math.min(dfsNum[parent.index()], dfsNum[v.index()]);
    }
}
