package app2.events;

/**
 * Hears of items added to or removed from a list.
 */
public interface ListChangeListener {

    void itemAdded(ListChangeEvent event);

    void itemRemoved(ListChangeEvent event);
}
