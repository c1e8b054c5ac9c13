/*
 * Copy task used when undo is not recording: prepare() does nothing, and complete() queues a
 * TableRefreshTask for the task's elements.
 */
package app.awt;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.modelops.CopyTask;

class NoUndoTask extends CopyTask {
    final UseCaseTableController owner;

    NoUndoTask(UseCaseTableController aOwner) {
        owner = aOwner;
    }

    @Override
    public void prepare() {
        // do nothing
    }

    @Override
    public void complete() {
        ModelElement3[] copies = this.elements;
        SwingUtilities.invokeLater(new TableRefreshTask(this, copies));
    }
}
