/*
 * Holds distinct, non-null DataTypeSynch elements in a Vector in insertion order and caches them
 * as a typed array. The add, remove and clear methods reset the cache, and toArrayElements
 * rebuilds it only when it is null.
 */
package app.model3;

import java.util.Vector;

public class ElementCollection {
    // constructor
    public ElementCollection() {
        items = new Vector();
    }

    @SuppressWarnings("rawtypes")
    private Vector items;

    public int indexOfElement(DataTypeSynch element) {
        return items.indexOf(element);
    }

    private DataTypeSynch[] cache = null;

    public boolean addElement(DataTypeSynch element) {
        if (element == null)
            return false;
        // Duplicates are judged by equals, so adding an equal element leaves the list unchanged
        // and returns false.
        if (items.contains(element))
            return false;
        cache = null;
        items.add(element);
        return true;
    }

    public void clearElements() {
        cache = null;
        items.removeAllElements();
    }

    public boolean removeElement(DataTypeSynch element) {
        if (element == null)
            return false;
        if (!items.contains(element))
            return false;
        cache = null;
        items.remove(element);
        return true;
    }

    public int sizeElements() {
        return items.size();
    }

    public DataTypeSynch[] toArrayElements() {
        if (cache == null) {
            // The cache is filled by copying and casting each entry one by one from the Object
            // array.
            Object[] objs = items.toArray();
            cache = new DataTypeSynch[objs.length];
            for (int i = 0; i < objs.length; ++i) {
                cache[i] = (DataTypeSynch) objs[i];
            }
        }
        return cache;
    }
}
