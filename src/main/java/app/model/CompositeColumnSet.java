package app.model;

import java.util.Iterator;

/**
 * The columns an embedded attribute maps to, one CompositeColumnLink an association.
 */
public class CompositeColumnSet extends ModelElementList {

    public Iterator iterator() {
        return metaModelElementIterator();
    }
}
