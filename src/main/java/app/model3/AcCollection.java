/*
 * Keeps a Vector-backed list of distinct, non-null NamespaceSynch entries in insertion order, with
 * a lazily built array snapshot. Each add, remove or clear drops the snapshot, so toArrayAc
 * rebuilds it on its next call.
 */
package app.model3;

import java.util.Vector;

public class AcCollection {
    // constructor
    public AcCollection() {
        items = new Vector();
    }

    @SuppressWarnings("rawtypes")
    private Vector items;

    public int indexOfAc(NamespaceSynch m) {
        return items.indexOf(m);
    }

    private NamespaceSynch[] cache = null;

    public boolean addAc(NamespaceSynch m) {
        if (m == null)
            return false;
        // Vector.contains compares with equals, so an entry equal to one already held is refused
        // and false is returned.
        if (items.contains(m))
            return false;
        cache = null;
        items.add(m);
        return true;
    }

    public void clearAc() {
        cache = null;
        items.removeAllElements();
    }

    public boolean removeAc(NamespaceSynch m) {
        if (m == null)
            return false;
        if (!items.contains(m))
            return false;
        cache = null;
        return items.remove(m);
    }

    public int sizeAc() {
        return items.size();
    }

    public NamespaceSynch[] toArrayAc() {
        // The same array is handed out on every call until the next change to the list.
        if (cache == null) {
            Object[] objs = items.toArray(new NamespaceSynch[items.size()]);
            cache = (NamespaceSynch[]) objs;
        }
        return cache;
    }
}
