package app.graph;

import java.util.Iterator;

/**
 * A list implementation that can hold Edges.
 */
public class EdgeList extends LinkedCollection {

    public EdgeList() {
    }

    /**
     * Holds the edges that the cursor visits from its first position on.
     */
    public EdgeList(EdgeIterator cursor) {
        super(cursor);
    }

    public EdgeList(Iterator iterator) {
        super(iterator);
    }

    public EdgeList(Edge[] edges) {
        for (int i = 0; i < edges.length; i++) {
            addLast(edges[i]);
        }
    }

    public EdgeList(Edge edge) {
        addLast(edge);
    }

    /**
     * Create a new cursor on this list.
     */
    public EdgeIterator edges() {
        return new EdgeListCursor(this);
    }

    public Edge firstEdge() {
        return (Edge) peekFirst();
    }

    public Edge lastEdge() {
        return (Edge) peekLast();
    }

    public Edge removeFirstEdge() {
        return (Edge) removeFirstValue();
    }

    public Edge[] toEdgeArray() {
        return (Edge[]) toArray(new Edge[size()]);
    }

    /**
     * Cursor over an EdgeList whose cyclic moves wrap around at the ends.
     */
    static class EdgeListCursor extends LinkedCursor implements EdgeIterator {

        EdgeListCursor(EdgeList list) {
            super(list);
        }

        public Edge currentNode() {
            return (Edge) get();
        }

        public void nextCyclic() {
            advance();
            if (!hasCurrent()) {
                resetForward();
            }
        }

        public void previousCyclic() {
            retreat();
            if (!hasCurrent()) {
                resetBackward();
            }
        }
    }

    public EdgeIterator iterator() {
        return edges();
    }

    public EdgeIterator edgeIterator() {
        return edges();
    }

    public EdgeIterator newIterator() {
        return edges();
    }

    public EdgeIterator edgeCursor() {
        return edges();
    }

    public Edge first() {
        return firstEdge();
    }

    public Edge last() {
        return lastEdge();
    }

    public Edge removeFirst() {
        return removeFirstEdge();
    }

    public Edge popEdge() {
        return removeFirstEdge();
    }

    public ListNode append(Edge e) {
        return addLast(e);
    }

    public ListNode appendEdge(Edge e) {
        return addLast(e);
    }

    public ListNode addEdge(Edge e) {
        return addLast(e);
    }

    public ListNode insertFirst(Edge e) {
        return addFirst(e);
    }

    public ListNode prepend(Edge e) {
        return addFirst(e);
    }

    public void append(EdgeIterator cursor) {
        addFrom(cursor);
    }

    public void addEdges(EdgeIterator cursor) {
        addFrom(cursor);
    }

    public void addEdges(Iterator iterator) {
        while (iterator.hasNext()) {
            addLast(iterator.next());
        }
    }

    public ListNode findCell(Edge e) {
        return findNode(e);
    }

    public ListNode cyclicSucc(ListNode cell) {
        return nextCyclicNode(cell);
    }

    public int positionOf(Edge e) {
        return indexOf(e);
    }

    public Edge getEdge(int i) {
        return (Edge) get(i);
    }

    public Edge elementAt(int i) {
        return (Edge) get(i);
    }
}
