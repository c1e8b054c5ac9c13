/*
 * Queued after a duplication, this task refreshes the owner's row model with selection options for
 * the given elements and then gives the table focus.
 */
package app.awt;

import app.model.ModelElement3;

class RefreshTask implements Runnable {
    final ModelElement3[] items;
    final DuplicateUndoTask task;
    RefreshTask(
            DuplicateUndoTask aTask,
            ModelElement3[] aCopies) {
        task = aTask;
        items = aCopies;
    }

    public void run() {
        SelectionOptions selection = new SelectionOptions(this.task.owner.table,
                                                          items);
        this.task.owner.rowModel.refresh(selection);

        this.task.owner.table.requestFocus();
    }
}
