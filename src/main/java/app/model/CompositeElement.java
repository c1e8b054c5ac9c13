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

    /**
     * The element's children as a collection that follows them: read after a move, it holds the
     * new order, so handing it to reorderChildren keeps the moves.
     */
    default ModelElementCollection r_getChildCollection() {
        return new ModelElementList() {
            public ModelElement3[] toMetaModelElementArray() {
                Object[] children = toChildrenArray();
                ModelElement3[] elements = new ModelElement3[children.length];
                System.arraycopy(children, 0, elements, 0, children.length);
                return elements;
            }

            public java.util.Iterator metaModelElementIterator() {
                return java.util.Arrays.asList(toMetaModelElementArray()).iterator();
            }
        };
    }
}
