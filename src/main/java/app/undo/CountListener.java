package app.undo;

/**
 * Told by a {@link CountEvent} each time its undo or redo count changes, so that the undo and
 * redo buttons follow them. Listeners name the event <code>countChanged</code> or
 * <code>onCountsChanged</code>; the first hands on to the second, so a listener overrides the one
 * it uses.
 */
public interface CountListener {

    default void countChanged(CountEvent event) {
        onCountsChanged(event);
    }

    default void onCountsChanged(CountEvent event) {
    }
}
