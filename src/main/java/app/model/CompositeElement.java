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
}
