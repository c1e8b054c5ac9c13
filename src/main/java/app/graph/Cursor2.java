package app.graph;

/**
 * A cursor has a current position over a sequence of values and can be
 * moved forward and backward.
 */
public interface Cursor2 {


    /**
     * True if the current position has a value.
     *
     * @return
     */
    boolean hasCurrent();

    /**
     * Move cursor position to the next item.
     */
    void advance();

    /**
     * Move cursor position to the previous item.
     */
    void retreat();

    /**
     * Reset the cursor to the first position.
     */
    void resetForward();

    /**
     * Reset the cursor to the last position.
     */
    void resetBackward();

    /**
     * Get a value from the current position.
     *
     * @return
     */
    Object get();

    /**
     * Returns the number of items of the underlying sequence.
     *
     * @return
     */
    int size();
}
