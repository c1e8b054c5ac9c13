/*
 * Callback set that receives the UndoManager2 before and after undo and redo, when an action is
 * added, and on updates.
 */
package app.undo4;

public interface UndoListener2 {
    public void beforeUndo(UndoManager2 history);

    public void afterUndo(UndoManager2 history);

    public void beforeRedo(UndoManager2 history);

    public void afterRedo(UndoManager2 history);

    public void onActionAdded(UndoManager2 history);

    public void onUpdate(UndoManager2 history);
}
