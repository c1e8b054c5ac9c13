package app.util;

import java.util.Collections;
import java.util.Iterator;

/** The iterator over nothing that a node hands out when it shows no children. */
public final class EmptyIterator {

    public static final Iterator EMPTY_ITERATOR = Collections.emptyIterator();

    private EmptyIterator() {
    }
}
