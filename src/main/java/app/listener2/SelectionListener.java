package app.listener2;

/**
 * Told of each change of the selection in a diagram window; the window's action registry hands
 * out the one its window uses.
 */
public interface SelectionListener {

    /**
     * The selection changed to the given source.
     */
    void onChange(Object source);
}
