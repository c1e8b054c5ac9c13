/*
 * Pairs a model element with its combined source index; compareTo orders ascending by index, as
 * Arrays.sort in IndexUpdateAction needs.
 */
package app.sync.actions;

import app.model3.ModelElement2;

class IndexedElement implements Comparable {
    public final int index;
    public final ModelElement2 element;

    public IndexedElement(final int index, final ModelElement2 element) {
        this.index = index;
        this.element = element;
    }

    public int compareTo(final Object obj) {
        return this.index - ((IndexedElement)obj).index;
    }

}
