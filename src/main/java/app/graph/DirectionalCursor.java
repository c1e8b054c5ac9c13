/*
 * Walks every edge of owner as one sequence: first the chain linked through next from owner.head,
 * then the chain linked through otherNext from owner.otherHead. The forward flag tells which chain
 * current is on, false for the head chain and true for the otherHead chain, and so which pair of
 * links advance and retreat follow.
 */
package app.graph;

/**
 * Cursor over both edge chains of a node: the chain starting at head
 * first, then the chain starting at otherHead.
 */
class DirectionalCursor implements EdgeIterator {

    boolean forward;
    Edge current;
    private final Node2 owner;

    DirectionalCursor(Node2 owner) {
        this.owner = owner;
        resetForward();
    }

    public void advance() {
        if (!forward) {
            current = current.next;
            // At the end of the head chain the walk goes on at otherHead; an empty second chain
            // leaves current null.
            if (current == null) {
                current = owner.otherHead;
                forward = true;
            }
        } else {
            current = current.otherNext;
        }
    }

    public void retreat() {
        if (forward) {
            current = current.otherPrevious;
            if (current == null) {
                current = owner.otherTail;
                forward = false;
            }
        } else {
            current = current.previous;
        }
    }

    public void resetForward() {
        current = owner.head;
        // With an empty head chain the cursor starts directly on the otherHead chain.
        if (current == null) {
            current = owner.otherHead;
            forward = true;
        } else {
            forward = false;
        }
    }

    public void resetBackward() {
        current = owner.tail;
        if (current == null) {
            current = owner.otherTail;
            forward = false;
        } else {
            forward = true;
        }
    }

    public boolean hasCurrent() {
        return current != null;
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

    public Object get() {
        return current;
    }

    public Edge currentNode() {
        return current;
    }

    public int size() {
        return owner.size();
    }
}
