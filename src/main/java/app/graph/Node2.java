package app.graph;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A node of a directed Graph. It keeps two chains of its edges: the
 * outgoing edges from head to tail, linked by Edge.next, and the incoming
 * edges from otherHead to otherTail, linked by Edge.otherNext. Values of the
 * graph's node maps are held in the block's value array.
 */
public class Node2 extends Block2 {

    Graph graph;

    int index;

    /**
     * First and last outgoing edge.
     */
    Edge head;
    Edge tail;

    /**
     * First and last incoming edge.
     */
    Edge otherHead;
    Edge otherTail;

    /**
     * Number of incident edges, a self-loop counted twice.
     */
    int count;

    int outCount;

    protected Node2(Graph graph) {
        super(graph.nodeSlots.blockSize);
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * Position of this node in its graph's node order, from 0 to nodeCount()-1.
     */
    public int index() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public int degree() {
        return count;
    }

    public int size() {
        return count;
    }

    public int outDegree() {
        return outCount;
    }

    public int inDegree() {
        return count - outCount;
    }

    public Edge firstOutEdge() {
        return head;
    }

    public Edge lastOutEdge() {
        return tail;
    }

    public Edge firstInEdge() {
        return otherHead;
    }

    public Edge lastInEdge() {
        return otherTail;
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
        Edge[] edges = new Edge[outCount];
        int i = 0;
        for (Edge e = head; e != null; e = e.next) {
            edges[i++] = e;
        }
        Arrays.sort(edges, c);
        head = tail = null;
        for (i = 0; i < edges.length; i++) {
            edges[i].next = null;
            linkOut(edges[i], tail, true);
        }
    }

    public void sortInEdges(Comparator c) {
        Edge[] edges = new Edge[count - outCount];
        int i = 0;
        for (Edge e = otherHead; e != null; e = e.otherNext) {
            edges[i++] = e;
        }
        Arrays.sort(edges, c);
        otherHead = otherTail = null;
        for (i = 0; i < edges.length; i++) {
            edges[i].otherNext = null;
            linkIn(edges[i], otherTail, true);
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
     * Links e into the outgoing chain next to the reference edge: after it if
     * after is true, else before it. A null reference means the tail (after)
     * or the head (before).
     */
    void linkOut(Edge e, Edge ref, boolean after) {
        if (ref == null) {
            ref = after ? tail : head;
        }
        if (ref == null) {
            e.previous = e.next = null;
            head = tail = e;
        } else if (after) {
            e.previous = ref;
            e.next = ref.next;
            if (ref.next != null) {
                ref.next.previous = e;
            } else {
                tail = e;
            }
            ref.next = e;
        } else {
            e.next = ref;
            e.previous = ref.previous;
            if (ref.previous != null) {
                ref.previous.next = e;
            } else {
                head = e;
            }
            ref.previous = e;
        }
        outCount++;
        count++;
    }

    void linkIn(Edge e, Edge ref, boolean after) {
        if (ref == null) {
            ref = after ? otherTail : otherHead;
        }
        if (ref == null) {
            e.otherPrevious = e.otherNext = null;
            otherHead = otherTail = e;
        } else if (after) {
            e.otherPrevious = ref;
            e.otherNext = ref.otherNext;
            if (ref.otherNext != null) {
                ref.otherNext.otherPrevious = e;
            } else {
                otherTail = e;
            }
            ref.otherNext = e;
        } else {
            e.otherNext = ref;
            e.otherPrevious = ref.otherPrevious;
            if (ref.otherPrevious != null) {
                ref.otherPrevious.otherNext = e;
            } else {
                otherHead = e;
            }
            ref.otherPrevious = e;
        }
        count++;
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
            tail = e.previous;
        }
        e.next = e.previous = null;
        outCount--;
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
            otherTail = e.otherPrevious;
        }
        e.otherNext = e.otherPrevious = null;
        count--;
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
}
