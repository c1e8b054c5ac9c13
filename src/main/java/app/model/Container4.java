/*
 * A named node that holds items in order by passing each container call straight to a private
 * ItemList created in the constructor with room for 10; nothing here sets an item's parent.
 */
package app.model;

import java.util.Iterator;

public class Container4 extends NamedNode implements ItemContainer {
    @Override
    public void add(Item item) {
        container.add(item);
    }

    @Override
    public void remove(Item item) {
        container.remove(item);
    }

    @Override
    public int indexOf(Item item) {
        return container.indexOf(item);
    }

    @Override
    public Item[] toArray() {
        return container.toArray();
    }

    /** The items the container holds, in order. */
    public Item[] getMembers() {
        // Same array as toArray, so with an ItemList store it is null, not empty, when nothing is
        // held.
        return toArray();
    }

    @Override
    public Iterator iterator() {
        return container.iterator();
    }

    @Override
    public int size() {
        return container.size();
    }

    @Override
    public boolean contains(Item item) {
        return container.contains(item);
    }

    @Override
    public boolean isEmpty() {
        return container.isEmpty();
    }

    private ItemContainer container = null;

    public Container4(Workspace2 registry) {
        super(registry);
        container = new ItemList(10);
    }
}
