package app.util;

import app.graph.Cursor2;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Adapts cursors to java.util iterators.
 */
public class CursorIterators {

    /**
     * An iterator over the values of the cursor from its current position on;
     * it moves the cursor as it goes.
     */
    public static Iterator toIterator(final Cursor2 cursor) {
        return new Iterator() {
            public boolean hasNext() {
                return cursor.hasCurrent();
            }

            public Object next() {
                if (!cursor.hasCurrent()) {
                    throw new NoSuchElementException();
                }
                Object value = cursor.get();
                cursor.advance();
                return value;
            }
        };
    }
}
