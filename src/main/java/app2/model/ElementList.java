package app2.model;

import java.util.Iterator;

import app.model.ModelElementList;
import app.model.ValueSpecification;

/**
 * A list of value specifications an element holds: the arguments of a message, the exceptions an
 * operation raises, the body of an operation.
 */
public class ElementList extends ModelElementList {

    public ValueSpecification[] toArray() {
        return elementsOfClass(ValueSpecification.class);
    }

    public ValueSpecification[] getElements() {
        return toArray();
    }

    public Iterator iterator() {
        return metaModelElementIterator();
    }

    public ValueSpecification[] getItems() {
        return toArray();
    }
}
