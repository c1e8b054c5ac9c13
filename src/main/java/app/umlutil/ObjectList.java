/*
 * Keeps objects in insertion order in a Vector; add ignores nulls and objects already present by
 * equals.
 */
package app.umlutil;

import java.util.Vector;

public class ObjectList {

    private Vector items = new Vector();

    public void add(Object obj) {
        if (obj != null && !items.contains(obj)) {
            items.add(obj);
        }
    }

    public void remove(Object obj) {
        if (obj != null) {
            items.remove(obj);
        }
    }

    /**
     * An out-of-range index throws from Vector.elementAt.
     */
    public Object get(int index) {
        return items.elementAt(index);
    }

    public int size() {
        return items.size();
    }

    public Object[] toArray() {
        return items.toArray();
    }

    public Object[] toArray(Object[] obj) {
        return items.toArray(obj);
    }

    public boolean contains(Object obj) {
        return items.contains(obj);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Appends straight to the vector, so unlike add it keeps duplicates and nulls from the other
     * list.
     */
    public void addAll(ObjectList list) {
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                items.add(list.get(i));
            }
        }
    }
}
