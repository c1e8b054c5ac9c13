package app.undo4;

import java.util.ArrayList;

/**
 * Tells the {@link UndoListener2}s of one history about its undo and redo runs and its updates.
 * An undo or redo that is begun stays pending until it is ended; clearEvents drops it, so no
 * after-event is sent for a step that was discarded while it ran.
 */
class ListenerDispatcher {
    private static final int NONE = 0;
    private static final int UNDO = 1;
    private static final int REDO = 2;

    private final UndoManager2 history;
    private final ArrayList<UndoListener2> listeners = new ArrayList<UndoListener2>();
    private int pending = NONE;

    ListenerDispatcher(UndoManager2 history) {
        this.history = history;
    }

    void addListener(UndoListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(UndoListener2 listener) {
        listeners.remove(listener);
    }

    private UndoListener2[] snapshot() {
        return listeners.toArray(new UndoListener2[listeners.size()]);
    }

    void beginUndoEvent() {
        pending = UNDO;
        for (UndoListener2 listener : snapshot()) {
            listener.beforeUndo(history);
        }
    }

    void endUndoEvent() {
        if (pending == UNDO) {
            pending = NONE;
            for (UndoListener2 listener : snapshot()) {
                listener.afterUndo(history);
            }
        }
    }

    void beginRedoEvent() {
        pending = REDO;
        for (UndoListener2 listener : snapshot()) {
            listener.beforeRedo(history);
        }
    }

    void endRedoEvent() {
        if (pending == REDO) {
            pending = NONE;
            for (UndoListener2 listener : snapshot()) {
                listener.afterRedo(history);
            }
        }
    }

    void fireUpdate() {
        for (UndoListener2 listener : snapshot()) {
            listener.onUpdate(history);
        }
    }

    /**
     * The stacks changed outside an undo or redo: the pending event is dropped and the listeners
     * are told to update.
     */
    void clearEvents() {
        pending = NONE;
        fireUpdate();
    }

    void reset() {
        clearEvents();
    }
}
