package app.graph;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A node of a directed Graph. It keeps two chains of its edges: the
 * outgoing edges from head to otherTail, linked by Edge.next, and the incoming
 * edges from otherHead to tail, linked by Edge.otherNext; the cursors walk
 * the outgoing chain and then the incoming one, and backward from tail. Values of the
 * graph's node maps are held in the block's value array.
 */
public class Node2 extends Block2 {

    Graph graph;

    int index;

    /**
     * First and last outgoing edge.
     */
    Edge head;
    Edge otherTail;

    /**
     * First and last incoming edge.
     */
    Edge otherHead;
    Edge tail;

    /**
     * Number of outgoing and of incoming edges.
     */
    int count;

    int inCount;

    protected Node2(Graph graph) {
        super(graph.nodeSlots.blockSize);
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * Number of this node in its graph, from 0 to nodeCount()-1.
     */
    public int index() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public int degree() {
        return count + inCount;
    }

    public int size() {
        return count + inCount;
    }

    public int outDegree() {
        return count;
    }

    public int inDegree() {
        return inCount;
    }

    public Edge firstOutEdge() {
        return head;
    }

    public Edge lastOutEdge() {
        return otherTail;
    }

    public Edge firstInEdge() {
        return otherHead;
    }

    public Edge lastInEdge() {
        return tail;
    }

    /**
     * Outgoing edges first, then incoming ones.
     */
    public EdgeIterator edges() {
        return new DirectionalCursor(this);
    }

    public EdgeIterator incidentEdges() {
        return edges();
    }

    public EdgeIterator getEdges() {
        return edges();
    }

    public EdgeIterator outEdges() {
        return new ListCursor(this);
    }

    public EdgeIterator getOutEdges() {
        return outEdges();
    }

    public EdgeIterator inEdges() {
        return new InEdgeCursor(this);
    }

    public EdgeIterator getInEdges() {
        return inEdges();
    }

    /**
     * Targets of the outgoing edges, in edge order.
     */
    public NodeCursor successors() {
        return new BoundCursor(this);
    }

    public NodeCursor outNeighbors() {
        return successors();
    }

    /**
     * Sources of the incoming edges, in edge order.
     */
    public NodeCursor predecessors() {
        ElementList list = new ElementList();
        for (Edge e = otherHead; e != null; e = e.otherNext) {
            list.add(e.source);
        }
        return (NodeCursor) list.newCursor();
    }

    public NodeCursor inNeighbors() {
        return predecessors();
    }

    /**
     * The opposite node of each incident edge, in the order of edges().
     */
    public NodeCursor neighbors() {
        ElementList list = new ElementList();
        for (Edge e = head; e != null; e = e.next) {
            list.add(e.element);
        }
        for (Edge e = otherHead; e != null; e = e.otherNext) {
            list.add(e.source);
        }
        return (NodeCursor) list.newCursor();
    }

    public NodeCursor adjacentNodes() {
        return neighbors();
    }

    /**
     * The first outgoing edge to v, or null.
     */
    public Edge getEdgeTo(Node2 v) {
        for (Edge e = head; e != null; e = e.next) {
            if (e.element == v) {
                return e;
            }
        }
        return null;
    }

    public Edge findEdgeTo(Node2 v) {
        return getEdgeTo(v);
    }

    /**
     * The first incoming edge from v, or null.
     */
    public Edge getEdgeFrom(Node2 v) {
        for (Edge e = otherHead; e != null; e = e.otherNext) {
            if (e.source == v) {
                return e;
            }
        }
        return null;
    }

    /**
     * An edge between this node and v in either direction, or null.
     */
    public Edge getEdge(Node2 v) {
        Edge e = getEdgeTo(v);
        return e != null ? e : getEdgeFrom(v);
    }

    public void sortOutEdges(Comparator c) {
        Edge[] edges = new Edge[count];
        int i = 0;
        for (Edge e = head; e != null; e = e.next) {
            edges[i++] = e;
        }
        Arrays.sort(edges, c);
        head = otherTail = null;
        count = 0;
        for (i = 0; i < edges.length; i++) {
            linkOut(edges[i]);
        }
    }

    public void sortInEdges(Comparator c) {
        Edge[] edges = new Edge[inCount];
        int i = 0;
        for (Edge e = otherHead; e != null; e = e.otherNext) {
            edges[i++] = e;
        }
        Arrays.sort(edges, c);
        otherHead = tail = null;
        inCount = 0;
        for (i = 0; i < edges.length; i++) {
            linkIn(edges[i]);
        }
    }

    /**
     * Sorts the incoming edges by inComparator and the outgoing ones by
     * outComparator; a null comparator leaves that chain as it is.
     */
    public void sortEdges(Comparator inComparator, Comparator outComparator) {
        if (inComparator != null) {
            sortInEdges(inComparator);
        }
        if (outComparator != null) {
            sortOutEdges(outComparator);
        }
    }

    /**
     * Links e last into the outgoing edges.
     */
    void linkOut(Edge e) {
        e.next = null;
        e.previous = otherTail;
        if (otherTail != null) {
            otherTail.next = e;
        } else {
            head = e;
        }
        otherTail = e;
        count++;
    }

    /**
     * Links e last into the incoming edges.
     */
    void linkIn(Edge e) {
        e.otherNext = null;
        e.otherPrevious = tail;
        if (tail != null) {
            tail.otherNext = e;
        } else {
            otherHead = e;
        }
        tail = e;
        inCount++;
    }

    /** Moves the outgoing edge e next to ref: before it, or after it. */
    void moveOut(Edge e, Edge ref, boolean before) {
        unlinkOut(e);
        Edge prev = before ? ref.previous : ref;
        Edge succ = before ? ref : ref.next;
        e.previous = prev;
        e.next = succ;
        if (prev != null) {
            prev.next = e;
        } else {
            head = e;
        }
        if (succ != null) {
            succ.previous = e;
        } else {
            otherTail = e;
        }
        count++;
    }

    /** Moves the incoming edge e next to ref: before it, or after it. */
    void moveIn(Edge e, Edge ref, boolean before) {
        unlinkIn(e);
        Edge prev = before ? ref.otherPrevious : ref;
        Edge succ = before ? ref : ref.otherNext;
        e.otherPrevious = prev;
        e.otherNext = succ;
        if (prev != null) {
            prev.otherNext = e;
        } else {
            otherHead = e;
        }
        if (succ != null) {
            succ.otherPrevious = e;
        } else {
            tail = e;
        }
        inCount++;
    }

    void unlinkOut(Edge e) {
        if (e.previous != null) {
            e.previous.next = e.next;
        } else {
            head = e.next;
        }
        if (e.next != null) {
            e.next.previous = e.previous;
        } else {
            otherTail = e.previous;
        }
        // e keeps its links, so that a cursor standing on it when it is taken out goes on.
        count--;
    }

    void unlinkIn(Edge e) {
        if (e.otherPrevious != null) {
            e.otherPrevious.otherNext = e.otherNext;
        } else {
            otherHead = e.otherNext;
        }
        if (e.otherNext != null) {
            e.otherNext.otherPrevious = e.otherPrevious;
        } else {
            tail = e.otherPrevious;
        }
        inCount--;
    }

    public String toString() {
        return "node " + index;
    }

    /*
     * Other names of the members above, as callers use them.
     */

    public NodeCursor children() {
        return successors();
    }

    public NodeCursor parents() {
        return predecessors();
    }

    public NodeCursor neighbours() {
        return neighbors();
    }

    public Edge firstOut() {
        return head;
    }

    public Edge firstIn() {
        return otherHead;
    }

    /**
     * The first edge of edges(): the first outgoing one, else the first incoming one.
     */
    public Edge firstEdge() {
        return head != null ? head : otherHead;
    }

    public Edge getFirstEdge() {
        return firstEdge();
    }

    public Edge edgeTo(Node2 v) {
        return getEdgeTo(v);
    }

    public Edge edgeBetween(Node2 v) {
        return getEdge(v);
    }

    public EdgeIterator outgoing() {
        return outEdges();
    }

    public EdgeIterator adjacentEdges() {
        return edges();
    }

    /**
     * Sorts the incoming and the outgoing edges by one comparator.
     */
    public void sortEdges(Comparator c) {
        sortEdges(c, c);
    }
}
