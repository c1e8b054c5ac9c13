/*
 * Reports undo and redo as always ready, so the policy check in UndoManager2 never blocks either.
 */
package app.undo4;

class DefaultUndoPolicy implements UndoPolicy {

    final UndoManager2 undoManager;

    DefaultUndoPolicy(UndoManager2 undoManager) {
        this.undoManager = undoManager;
    }

    public boolean isRedoReady() {
        return true;
    }

    public boolean isUndoReady() {
        return true;
    }
}
