package app.model;

import java.util.Iterator;

/**
 * Common list contract shared by the workspace, modules, groups and plain lists.
 */
public interface ItemContainer {
    public void add(Item item);
    public void remove(Item item);
    public int indexOf(Item paramItem);
    public Item[] toArray();
    public Iterator iterator();
    public int size();
    public boolean contains(Item item);
    // true when the container holds at least one item
    public boolean isEmpty();
}
