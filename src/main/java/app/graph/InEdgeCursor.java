package app.graph;

/**
 * Cursor over the incoming edges of a node, from otherHead to tail.
 */
class InEdgeCursor implements EdgeIterator {

    Edge node;
    private final Node2 owner;

    InEdgeCursor(Node2 owner) {
        this.owner = owner;
        node = owner.otherHead;
    }

    public boolean hasCurrent() {
        return node != null;
    }

    public void advance() {
        node = node.otherNext;
    }

    public void retreat() {
        node = node.otherPrevious;
    }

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
        node = owner.otherHead;
    }

    public void resetBackward() {
        node = owner.tail;
    }

    public int size() {
        return owner.inDegree();
    }

    public Object get() {
        return node;
    }

    public Edge currentNode() {
        return node;
    }
}
