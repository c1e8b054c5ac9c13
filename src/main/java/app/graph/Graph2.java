package app.graph;

import java.util.Iterator;

/**
 * A graph seen as a structure of arbitrary node and edge objects with
 * data keyed by name, from which a layout graph can be copied.
 */
public interface Graph2 {

    Iterator nodeIterator();

    Iterator edgeIterator();

    Object getEdgeSource(Object edge);

    Object getEdgeTarget(Object edge);

    /**
     * The keys of the data this graph provides.
     */
    Object[] dataKeys();

    ValueGetter getValueGetter(Object key);
}
