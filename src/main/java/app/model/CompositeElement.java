package app.model;

/**
 * A model element whose children belong to it.
 */
public interface CompositeElement extends ModelElement3 {

    void moveChildToIndex(ModelElement3 child, int index);

    /** The relationships that come to the element (toChartRelationshipIterator). */
    default java.util.Iterator toRelationshipIterator() {
        return toChartRelationshipIterator();
    }

    /** The relationship ends that leave the element: a classifier's, none for other elements. */
    default java.util.Iterator fromRelationshipEndIterator() {
        return this instanceof Classifier ? ((Classifier) this).fromRelationshipEndIterator()
                : java.util.Collections.emptyIterator();
    }
}
