/*
 * Wraps a Vector of Operation3 objects with add, clear, indexed get, removal, iteration and size.
 */
package app.model;

import java.util.Iterator;
import java.util.Vector;

public class OperationList {

    private Vector operations = new Vector(5);

    public boolean addOperation(Operation3 operation) {
        return operations.add(operation);
    }

    public void clear() {
        operations.clear();
    }

    public Operation3 getOperation(int index) {
        return (Operation3) operations.get(index);
    }

    public Iterator iterator() {
        return operations.iterator();
    }

    /**
     * Removes by position, shifts later operations down and returns the removed one; the overload
     * below removes the first equal Operation3 and reports whether it found one.
     */
    public Operation3 removeOperation(int index) {
        return (Operation3) operations.remove(index);
    }

    public boolean removeOperation(Operation3 operation) {
        return operations.remove(operation);
    }

    public int size() {
        return operations.size();
    }

    public Operation3[] getOperations() {
        return (Operation3[]) operations.toArray(
            new Operation3[operations.size()]);
    }
}
