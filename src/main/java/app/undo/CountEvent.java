package app.undo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.UndoableEdit;

/**
 * The undo history of a text or flow editor that counts its steps: the edits that can be undone
 * and redone, and the listeners told when those counts change. While tracking is suspended (the
 * editor rebuilding its content, an action recording one combined edit, an undo or redo running)
 * edits are not recorded. Suspending gives a token that puts the previous state back, so
 * suspensions nest. Callers name these operations in several ways; each set of names has one
 * body.
 */
public class CountEvent {

    private final List<UndoableEdit> edits = new ArrayList<UndoableEdit>();
    private final List<CountListener> listeners = new ArrayList<CountListener>();
    /** Index of the next edit to redo; the edits before it can be undone. */
    private int next;
    private boolean suspended;

    public void addListener(CountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getUndoCount() {
        return next;
    }

    public int getRedoCount() {
        return edits.size() - next;
    }

    /**
     * Records the edit as the next step to undo, dropping the steps that could be redone. Nothing
     * is recorded while tracking is suspended.
     */
    public boolean addEdit(UndoableEdit edit) {
        if (suspended || edit == null) {
            return false;
        }
        while (edits.size() > next) {
            edits.remove(edits.size() - 1).die();
        }
        edits.add(edit);
        next = edits.size();
        fireCountsChanged();
        return true;
    }

    /** Undoes the last step, if there is one. */
    public void undo() {
        if (next > 0) {
            Object token = suspend();
            try {
                edits.get(--next).undo();
            } finally {
                resume(token);
            }
            fireCountsChanged();
        }
    }

    /** Redoes the last undone step, if there is one. */
    public void redo() {
        if (next < edits.size()) {
            Object token = suspend();
            try {
                edits.get(next++).redo();
            } finally {
                resume(token);
            }
            fireCountsChanged();
        }
    }

    /** Forgets every step, as when the editor shows other content. */
    public void reset() {
        for (UndoableEdit edit : edits) {
            edit.die();
        }
        edits.clear();
        next = 0;
        fireCountsChanged();
    }

    /** Drops the history (reset). */
    public void clear() {
        reset();
    }

    public void beginBatch() {
        reset();
    }

    /** Stops recording; the token given back restores the state before the call. */
    public Object suspend() {
        Boolean token = Boolean.valueOf(suspended);
        suspended = true;
        return token;
    }

    public Object suspendTracking() {
        return suspend();
    }

    public Object saveState() {
        return suspend();
    }

    public Object snapshot() {
        return suspend();
    }

    public void resume(Object token) {
        suspended = Boolean.TRUE.equals(token);
    }

    public void restoreTracking(Object token) {
        resume(token);
    }

    public void restoreState(Object token) {
        resume(token);
    }

    public void restore(Object token) {
        resume(token);
    }

    private void fireCountsChanged() {
        for (CountListener listener : new ArrayList<CountListener>(listeners)) {
            listener.countChanged(this);
        }
    }
}
