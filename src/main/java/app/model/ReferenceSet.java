package app.model;

import java.util.Iterator;

/**
 * The column entries (ColumnEntry) of an attribute that maps to several columns.
 */
public class ReferenceSet extends ModelElementList {

    public Iterator iterator() {
        return metaModelElementIterator();
    }
}
