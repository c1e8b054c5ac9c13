package app.edits;

/**
 * An updated reference handed to the views that show it: the item holds the reference's new
 * state, which replaces the row of the same id.
 */
public class ReferenceChange {

    private final Object item;

    public ReferenceChange(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
