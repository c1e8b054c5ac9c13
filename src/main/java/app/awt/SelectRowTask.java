/*
 * Queued after a new element is created, this task refreshes the row model selecting that element
 * and focuses the table. It then queues EditCellTask, so editing starts only after this refresh
 * has run.
 */
package app.awt;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

class SelectRowTask implements Runnable {
    final ModelElement3 element;
    final UseCaseTableController owner;
    SelectRowTask(
            UseCaseTableController aOwner,
            ModelElement3 aObject) {
        owner = aOwner;
        element = aObject;
    }

    public void run() {
        SelectionOptions selection = new SelectionOptions(this.owner.table,
                                                          new ModelElement3[] {
                    element
                });
        this.owner.rowModel.refresh(selection);
        this.owner.table.requestFocus();
        SwingUtilities.invokeLater(
            new EditCellTask(this));
    }
}
