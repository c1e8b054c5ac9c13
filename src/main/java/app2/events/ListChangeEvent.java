package app2.events;

import java.util.EventObject;

/**
 * An item added to or removed from a list, at its index.
 */
public class ListChangeEvent extends EventObject {

    private final Object item;
    private final int index;

    public ListChangeEvent(Object list, Object item, int index) {
        super(list);
        this.item = item;
        this.index = index;
    }

    public Object getItem() {
        return item;
    }

    public int getIndex() {
        return index;
    }
}
