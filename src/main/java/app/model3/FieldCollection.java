/*
 * Keeps distinct, non-null SyncableField entries in a Vector, in the order they were added, and
 * serves them through a cached array that addField and removeField discard whenever they change
 * the list.
 */
package app.model3;

import java.util.Vector;

public class FieldCollection {
    // constructor
    public FieldCollection() {
        items = new Vector();
    }

    @SuppressWarnings("rawtypes")
    private Vector items;

    public int indexOfField(SyncableField field) {
        return items.indexOf(field);
    }

    private SyncableField[] cache = null;

    public boolean addField(SyncableField field) {
        if (field == null)
            return false;
        if (items.contains(field))
            return false;
        cache = null;
        items.add(field);
        return true;
    }

    public boolean removeField(SyncableField field) {
        if (field == null)
            return false;
        // Removing an absent or null field returns false and keeps the cached array.
        if (!items.contains(field))
            return false;
        cache = null;
        items.remove(field);
        return true;
    }

    public int sizeField() {
        return items.size();
    }

    public SyncableField[] toArrayField() {
        // Once built on demand, the array is reused until the next successful add or remove.
        if (cache == null) {
            Object[] objs = items.toArray();
            cache = new SyncableField[objs.length];
            for (int i = 0; i < objs.length; ++i) {
                cache[i] = (SyncableField) objs[i];
            }
        }
        return cache;
    }
}
