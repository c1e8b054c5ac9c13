package app.history;

import app.undo4.UndoManager2;

/**
 * Records the values that an edit is about to change, so that undoing the edit puts them back: the
 * current project's undo manager, while it records.
 */
public class ChangeRecorder {

    private final UndoManager2 manager;

    private ChangeRecorder(UndoManager2 manager) {
        this.manager = manager;
    }

    /** The recorder of the current project; null when it has no undo manager, or it is off or undoing. */
    public static ChangeRecorder getActive() {
        UndoManager2 manager = UndoManager2.getCurrent();
        return manager != null && manager.isEnabled() && !manager.isRunning() ? new ChangeRecorder(manager) : null;
    }

    /** Remembers the state of the value (a model property), before it changes. */
    public void remember(Object value) {
        manager.remember(value);
    }
}
