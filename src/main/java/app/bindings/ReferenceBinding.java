package app.bindings;

/**
 * A changed item handed to the views that show it, so each can replace the row it already has
 * for the item.
 */
public class ReferenceBinding {

    private final Object item;

    public ReferenceBinding(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
