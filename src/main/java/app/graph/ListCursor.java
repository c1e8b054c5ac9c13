/*
 * Steps through edges by their next and previous links, starting at owner.head or, with the second
 * constructor, at a given edge; get and currentNode both return that edge, and null once the
 * cursor has run off an end.
 */
package app.graph;

/**
 * Cursor over the edge chain that starts at a node's head.
 */
class ListCursor implements EdgeIterator {

    Edge node;
    private final Node2 owner;

    ListCursor(Node2 owner) {
        this.owner = owner;
        node = owner.head;
    }

    ListCursor(Node2 owner, Edge node) {
        this.owner = owner;
        this.node = node;
    }

    public boolean hasCurrent() {
        return node != null;
    }

    public void advance() {
        node = node.next;
    }

    public void retreat() {
        node = node.previous;
    }

    /**
     * Running off the end wraps to owner.head, so the cursor holds null afterwards only if that
     * head is null.
     */
    public void nextCyclic() {
        advance();
        if (node == null) {
            resetForward();
        }
    }

    public void previousCyclic() {
        retreat();
        if (node == null) {
            resetBackward();
        }
    }

    public void resetForward() {
        node = owner.head;
    }

    public void resetBackward() {
        node = owner.otherTail;
    }

    /**
     * Reports owner.count, the number of outgoing edges.
     */
    public int size() {
        return owner.count;
    }

    public Object get() {
        return node;
    }

    public Edge currentNode() {
        return node;
    }
}
