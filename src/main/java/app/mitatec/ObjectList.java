/*
 * Vector-backed list that stores only non-null objects; add and append behave the same, and null
 * input is reported through the return values.
 */
package app.mitatec;

import java.util.Vector;

public class ObjectList {

    private Vector items = new Vector();

    /** Add an item to this list */
    public boolean addItem(Object item) {

        if (item != null) {
            this.items.add(item);
            return true;
        }
        return false;
    }

    /** Append an item to list. */
    public boolean appendItem(Object item) {

        if(item != null) {
            this.items.add(item);
            return true;
        }
        return false;
    }

    /** Remove an item from this list, if item is not null. */
    public boolean removeItem(Object item) {

        // Returns true for any non-null item, even one that was not in the list.
        if (item != null) {
            this.items.remove(item);
            return true;
        }
        return false;
    }

    public Object getItem(int at) {
        // Only the upper bound is checked: an index at or past size gives null, and a negative one
        // makes Vector.get throw.
        if (at < this.size())
            return this.items.get(at);
        return null;
    }

    public int indexOfItem(Object item) {
        if (item != null)
            return this.items.indexOf(item);
        return -1;
    }

    public void clearItems() {
        this.items.clear();
    }

    public boolean hasItems() {
        return this.size() > 0;
    }

    public int size() {
        return this.items.size();
    }

    public Object[] toArray() {
        return this.items.toArray();
    }

    public Object[] toObjectArray() {
        return this.items.toArray();
    }

    public Object[] toTypedArray(Object[] a) {
        // Unlike toArray, an empty list yields null here instead of an empty array.
        return this.hasItems() ? items.toArray(a) : null;
    }

    public Object[] toTypedArrayOrNull(Object[] a) {
        return this.hasItems() ? items.toArray(a) : null;
    }

    public boolean contains(Object item) {
        // Null is never stored, so contains(null) is false.
        return this.items.contains(item);
    }
}
