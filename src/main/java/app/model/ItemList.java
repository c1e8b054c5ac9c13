/*
 * An ItemContainer over an ArrayList, keeping items in insertion order and allowing duplicates.
 */
package app.model;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemList implements ItemContainer {
    public ItemList() {
        this(50);
    }

    public ItemList(int capacity) {
        // Capacity only sizes the initial backing array; the list still grows past it.
        this.items = new ArrayList(capacity);
    }

    private ArrayList items = null;

    @Override
    public void add(Item paramItem) {
        items.add(paramItem);
    }

    @Override
    public void remove(Item paramItem) {
        // Removes only the first equal entry, as ArrayList.remove does.
        items.remove(paramItem);
    }

    @Override
    public int indexOf(Item paramItem) {
        return items.indexOf(paramItem);
    }

    @Override
    public Item[] toArray() {
        // Stays null for an empty list, so callers get null, not a zero-length array.
        Item[] array = null;
        int size = items.size();
        if (size > 0) {
            array = new Item[size];
            items.toArray(array);
        }
        return array;
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean contains(Item paramItem) {
        return items.contains(paramItem);
    }

    @Override
    public boolean isEmpty() {
        return !items.isEmpty();
    }
}
