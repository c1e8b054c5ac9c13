package app.graph;

import java.util.Iterator;

/**
 * A cursor has a current position over a sequence of values and can be
 * moved forward and backward. As an iterator it yields the current value
 * and moves on.
 */
public interface Cursor2 extends Iterator {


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

    /**
     * Returns the position of the current value, counted from the first (0); -1 when there is
     * no current value. The cursor is left where it was.
     *
     * @return
     */
    default int index() {
        if (!hasCurrent()) {
            return -1;
        }
        int index = -1;
        while (hasCurrent()) {
            retreat();
            index++;
        }
        resetForward();
        for (int i = 0; i < index; i++) {
            advance();
        }
        return index;
    }

    /*
     * Other names of the moves above, as callers use them.
     */

    default boolean ok() {
        return hasCurrent();
    }

    default boolean valid() {
        return hasCurrent();
    }

    default boolean isValid() {
        return hasCurrent();
    }

    default boolean hasNext() {
        return hasCurrent();
    }

    default boolean hasMore() {
        return hasCurrent();
    }

    default boolean hasElement() {
        return hasCurrent();
    }

    /**
     * Returns the current value and moves to the next position.
     */
    default Object next() {
        Object value = get();
        advance();
        return value;
    }

    default void moveNext() {
        advance();
    }

    default void skip() {
        advance();
    }

    default void prev() {
        retreat();
    }

    default void toFirst() {
        resetForward();
    }

    default void rewind() {
        resetForward();
    }

    default void reset() {
        resetForward();
    }

    default void toLast() {
        resetBackward();
    }

    default Object current() {
        return get();
    }
}
