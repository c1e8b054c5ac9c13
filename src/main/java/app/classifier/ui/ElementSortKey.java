package app.classifier.ui;

import app.model.ModelElement3;

/**
 * Wrapper class to allow sorting of ModelElements.
 */
class ElementSortKey implements Comparable
{
    /**
     * The element to be sorted.
     */
    public final ModelElement3 element;

    /**
     * Constructor.
     * @param elt a ModelElement3 that is to be sorted.
     */
    public ElementSortKey (ModelElement3 elt)
    {
        this.element = elt;
    }

    /**
     * Compare by nickname, using the NicknameComparator.
     */
    public int compareTo (Object key)
    {
        // Comparison is delegated so that natural ordering and ElementSorter give the same order.
        return ElementSorter.nicknameOrder.compare(this, key);
    }
}
