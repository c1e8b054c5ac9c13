package app.graph;

/**
 * A cursor over Node2 elements.
 */
public interface ElementCursor extends Cursor2 {

    /**
     * Gets the element at the current position of this cursor.
     *
     * @return
     */
    Node2 getElement();

    /**
     * Move cursor position to the next item. If the cursor advances behind
     * the last item, it is reset to the first one.
     */
    void nextCyclic();

    /**
     * Move cursor position to the previous item. If the cursor advances
     * before the first item, it is reset to the last one.
     */
    void previousCyclic();


    default Node2 node() {
        return getElement();
    }
}
