/*
 * An iterator over nothing: hasNext is always false, next returns null and remove does nothing.
 */
package app.classdiagram;

import java.util.Iterator;

class EmptyIterator implements Iterator {
    final OperationCompartment owner;

    EmptyIterator(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        return null;
    }

    public void remove() {
    }
}
