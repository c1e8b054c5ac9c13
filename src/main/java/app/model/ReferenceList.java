package app.model;

import java.util.Iterator;

/**
 * The column links (ColumnLink) of an attribute that refers to other tables' columns, in order.
 */
public class ReferenceList extends ModelElementList {

    public Iterator iterator() {
        return metaModelElementIterator();
    }
}
