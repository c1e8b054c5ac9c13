/*
 * Keeps ItemData entries in a Vector and raises a dirty flag whenever an add or remove actually
 * changes the vector; only an explicit setDirty(false) clears the flag. Lookups scan the items
 * linearly, matching models by identity and keys by path string. addClassItem and findByKey use
 * these scans to create an item only when none matches.
 */
package app.talmeza;

import java.util.Vector;

import app.core.SourceFile;
import app.model.ModelElement3;

public class ItemList implements ItemDataList {
    private boolean dirty = false;

    public boolean getDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    private final Vector items = new Vector();

    private Vector getItems() {
        return items;
    }

    public boolean addItem(ItemData item) {
        boolean add = getItems().add(item);
        if (add) {
            setDirty(true);
        }
        return add;
    }

    public boolean removeItem(ItemData item) {
        boolean remove = getItems().remove(item);
        if (remove) {
            setDirty(true);
        }
        return remove;
    }

    public ItemData removeAt(int index) {
        // Vector.remove(int) throws for an index outside 0..size-1; the flag stays unset only when
        // the removed slot held null.
        Object removed = getItems().remove(index);
        if (removed != null) {
            setDirty(true);
        }
        return (ItemData) removed;
    }

    public ItemData removeByModel(ModelElement3 model) {
        ItemData item = contains(model);
        if (item != null) {
            removeItem(item);
        }
        return item;
    }

    public ItemData getItem(int index) {
        // An index at or past size gives null, but a negative index still throws from the Vector.
        if (index < size()) {
            return (ItemData) getItems().get(index);
        }
        return null;
    }

    public int size() {
        return getItems().size();
    }

    public java.util.Iterator iterator() {
        return getItems().iterator();
    }

    public ItemData[] toArray() {
        return (ItemData[])
                getItems().toArray(new ItemData[size()]);
    }

    public int indexOf(ItemData item) {
        return getItems().indexOf(item);
    }

    public ItemData addClassItem(ModelElement3 model) {
        if (contains(model) != null) {
            return null;
        }
        ItemData item = new ItemData();
        item.setModel(model);
        addItem(item);
        return item;
    }

    public ItemData findByKey(SourceFile key) {
        // Returns null when an item whose key has the same path already exists. Otherwise it
        // builds, adds and returns a new keyed item, which marks the list dirty.
        if (containsKey(key) != null) {
            return null;
        }
        ItemData item = new ItemData();
        item.setKey(key);
        addItem(item);
        return item;
    }

    public ItemData contains(ModelElement3 model) {
        java.util.Iterator iterator = iterator();
        while (iterator.hasNext()) {
            ItemData item = (ItemData) iterator.next();
            // Uses identity comparison, so an equal but distinct model object does not match.
            if (item.getModel() == model) {
                return item;
            }
        }
        return null;
    }

    public ItemData containsKey(SourceFile key) {
        java.util.Iterator iterator = iterator();
        while (iterator.hasNext()) {
            ItemData item = (ItemData) iterator.next();
            SourceFile existingKey = item.getKey();
            // key must be non-null. Items without a key are skipped, and two keys match when their
            // getPath strings are equal.
            if (existingKey != null && existingKey.getPath().equals(key.getPath())) {
                return item;
            }
        }
        return null;
    }
}
