package app.graph;

/**
 * Cursor on linked collection.
 */
public class LinkedCursor implements Cursor2 {

    ListNode node;
    private final LinkedCollection list;

    /**
     * Starts on the head node; null for an empty list.
     */
    protected LinkedCursor(LinkedCollection list) {
        this.list = list;
        resetForward();
    }

    public boolean hasCurrent() {
        return node != null;
    }

    /**
     * Throws NullPointerException when there is no current node.
     */
    public void advance() {
        node = node.next;
    }

    public void retreat() {
        node = node.previous;
    }

    public void resetBackward() {
        node = LinkedCollection.tailOf(list);
    }

    public void resetForward() {
        node = LinkedCollection.headOf(list);
    }

    public int size() {
        return LinkedCollection.countOf(list);
    }

    /** Takes the current node out of the list; the cursor moves on to the next. */
    public void remove() {
        ListNode removed = node;
        advance();
        list.removeNode(removed);
    }

    /** The value under the cursor; null once the cursor has run past either end. */
    public Object get() {
        return node == null ? null : node.value;
    }
}
