package app.ddl2;

import java.util.Iterator;

/**
 * An iterator that wraps another iterator and returns only the items
 * which the predicate accepts.
 */
public class FilteredIterator implements Iterator {

    /**
     * Items are pre-fetched so hasNext can answer without consuming the source.
     */
    private final Iterator source;
    private final Predicate predicate;
    private Object nextItem = null;

    public FilteredIterator( Iterator source, Predicate predicate ) {
        this.source = source;
        this.predicate = predicate;
        advance();
    }

    /**
     * Finds the next item that passes through the predicate, and caches it
     * so that hasNext() and next() can operate.
     */
    private void advance() {
        nextItem = null;
        while( source.hasNext() ) {
            Object item = source.next();
            if( predicate.test( item ) ) {
                nextItem = item;
                break;
            }
        }
    }

    public boolean hasNext() {
        // A null item is indistinguishable from the end, so accepted nulls stop iteration early.
        return nextItem != null;
    }

    /**
     * After the end this returns null rather than throwing NoSuchElementException.
     */
    public Object next() {
        Object next = nextItem;
        advance();
        return next;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

}
