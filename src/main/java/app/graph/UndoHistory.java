package app.graph;

/**
 * A simple undo history that records Listener2 states, optionally
 * limited to a maximum number of steps.
 */
public class UndoHistory {

    /**
     * The head node is a base marker ("last") and not a step the user can undo; current points at
     * the latest applied state.
     */
    private LinkedCollection states = new LinkedCollection();
    private ListNode current;
    private ListNode last;

    private int limit = Integer.MAX_VALUE;

    public UndoHistory() {
        reset();
    }

    public void setLimit(int limit) {
        this.limit = limit;
        trim(limit);
    }

    public int getLimit() {
        return limit;
    }

    /**
     * States after current are discarded before the new state goes in, so a record drops the redo
     * branch.
     */
    public void record(Listener2 state) {
        // clear states up to current
        for (ListNode node = states.tailNode(); node != current; node = node
                .previous()) {
            states.removeNode(node);
        }
        // make new state as next to the current
        states.insertAfter(state, current);
        // set current state to newly inserted state
        current = current.next();
        // keep list trimmed.
        trim(limit);
    }

    /**
     * Undo is possible while current is past the base marker.
     */
    public boolean canUndo() {
        return current != last;
    }

    /**
     * Removes the recorded states from the newest one back to the given state.
     * If the current state is removed, reset is called.
     *
     * @param state
     */
    public void forget(Listener2 state) {
        // Stops at the base marker or at the node holding the given state, and keeps that node.
        for (ListNode node = states.tailNode();
                node != last
                        && node.value() != state;
                node = node.previous()) {
            states.removeNode(node);
            if (node == current) {
                reset();
                return;

            }
        }

    }

    /**
     * Keeps only a base node holding the current value, so there is nothing to undo or redo.
     */
    public void reset() {
        states.clear();
        final Object cur = current != null ? current.value() : null;
        current = last = states.addFirst(cur);
    }

    /**
     * Returns the state being undone and moves back one node.
     */
    public Listener2 undo() {
        if (!canUndo()) {
            return null;
        }
        Object obj = current.value();
        current = current.previous();
        return (Listener2) obj;
    }

    public boolean canRedo() {
        return current.next() != null;
    }

    public Listener2 redo() {
        if (!canRedo()) {
            return null;
        }
        current = current.next();
        return (Listener2) current.value();
    }

    public Object currentState() {
        return current.value();
    }

    public boolean isCurrent(Object obj) {
        return current.value() == obj;
    }

    private void trim(int limit) {
        // A limit of zero or below keeps no history at all.
        if (limit <= 0) {
            reset();
        } else {
            /* trim the list at head side */
            while (states.size() - 1 > limit
                    && states.headNode().next() != current) {
                // The oldest real step is removed and its value moves into the base marker, so
                // undo still leads back to it.
                final ListNode second = states.headNode().next();
                final Object discarded = states.removeNode(second);
                last.setValue(discarded);
            }
            // when no moves can be done on head side of the list
            if (states.size() - 1> limit
                    && states.headNode().next() == current) {
                // Current is the oldest step: it is folded into the base marker and current moves
                // onto it.
                final ListNode second = states.headNode().next();
                final Object discarded = states.removeNode(second);
                last.setValue(discarded);
                current = last;
            }
            /* keep trim the list at tail side */
            while (states.size() -1 > limit) {
                final ListNode oldLast = states.tailNode();
                if (oldLast == current) {
                    /* The current state would be trimmed; start over. */
                    reset();
                    return;
                }
                states.removeNode(oldLast);
            }
        }
    }
}
