/*
 * A set of distinct non-null objects, compared by identity. The objects are kept in an array that
 * is rebuilt on each add or remove that changes the set, and a null array stands for empty.
 */
package app.model3;

public class ObjectList {
    private Object[] items = null;

    public void add(Object object) {
        if (object != null && !contains(object)) {
            if (items == null) {
                items = new Object[1];
                items[0] = object;
            } else {
                Object[] old = items;
                items = new Object[old.length + 1];
                // New objects go to the front, so items come out newest first. For example, adding
                // a then b gives [b, a].
                items[0] = object;
                for (int i = 0, l = old.length; i < l; i++) {
                    items[i + 1] = old[i];
                }
            }
        }
    }

    private boolean contains(Object object) {
        // Membership is decided by identity (==), not by equals.
        if (object == null || items == null || items.length <= 0)
            return false;
        for (int i = 0, l = items.length; i < l; i++) {
            if (items[i] == object)
                return true;
        }
        return false;
    }

    /**
     * Returns the internal array itself. Writing into it changes the list, while a later add or
     * remove swaps in a new array and leaves the caller's array as it was.
     */
    public Object[] getItems() {
        if (items == null)
            return new Object[0];
        return items;
    }

    public int size() {
        if (items == null)
            return 0;
        return items.length;
    }

    public void remove(Object object) {
        if (object != null) {
            if (items != null && contains(object)) {
                if (items.length == 1) {
                    // Removing the last object resets the array to null, so size and getItems
                    // report empty.
                    items = null;
                } else {
                    Object[] old = items;
                    // add never stores duplicates, and contains has found one match, so exactly
                    // one slot is dropped.
                    items = new Object[old.length - 1];
                    int j = 0;
                    for (int i = 0, l = old.length; i < l; i++) {
                        if (object != old[i]) {
                            items[j] = old[i];
                            j++;
                        }
                    }
                }
            }
        }
    }

}
