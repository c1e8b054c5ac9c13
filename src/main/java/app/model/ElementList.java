package app.model;

import java.util.ArrayList;

/**
 * The elements a section collects, in the order they were added.
 */
public class ElementList extends ArrayList<Object> {

    public void addMetaModelElement(Object element) {
        add(element);
    }

    public int metaModelElementCount() {
        return size();
    }

    public ModelElement3 getMetaModelElementAt(int index) {
        return (ModelElement3) get(index);
    }

    /** The value specifications among the elements, in their order. */
    public ValueSpecification[] getValues() {
        java.util.List<ValueSpecification> values = new ArrayList<ValueSpecification>();
        for (Object element : this) {
            if (element instanceof ValueSpecification) {
                values.add((ValueSpecification) element);
            }
        }
        return values.toArray(new ValueSpecification[values.size()]);
    }

    public java.util.Iterator<Object> metaModelElementIterator() {
        return iterator();
    }
}
