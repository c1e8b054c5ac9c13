package app.graph;

/**
 * A cursor over edges.
 */
public interface EdgeIterator extends Cursor2 {

    /**
     * The edge at the current position.
     */
    Edge currentNode();

    /**
     * Move to the next edge; past the last one, back to the first.
     */
    void nextCyclic();

    /**
     * Move to the previous edge; before the first one, on to the last.
     */
    void previousCyclic();

    /**
     * Returns the current edge and moves to the next one.
     */
    default Edge next() {
        Edge e = currentNode();
        advance();
        return e;
    }

    default Edge current() {
        return currentNode();
    }

    default Edge edge() {
        return currentNode();
    }

    default Edge getEdge() {
        return currentNode();
    }
}
