/*
 * Copy task that wraps a duplication in one undo entry. prepare() puts the compound edit in mode 0
 * and remembers an opening boundary for a new command batch. The copy then runs. complete() adds
 * the table action handler to that batch, remembers the closing boundary, finishes the edit and
 * queues a RefreshTask for the task's elements. prepare() must run before complete(), because
 * complete() uses the batch that prepare() creates.
 */
package app.awt;

import javax.swing.SwingUtilities;

import app.binding.ActorTableActionHandler;
import app.command.CommandBatch;
import app.command.CommandBoundary;
import app.undo.CompoundEdit;
import app.model.ModelElement3;
import app.modelops.CopyTask;
import app.undo4.UndoManager2;

class DuplicateUndoTask extends CopyTask {
    /**
     * Null until prepare() runs.
     */
    private CommandBatch undoCompound;
    final CompoundEdit undoBatch;
    final UndoManager2 undoManager;
    final UseCaseTableController owner;
    DuplicateUndoTask(
                UseCaseTableController aOwner,
                CompoundEdit aBatch,
                UndoManager2 aManager) {
        owner = aOwner;
        undoBatch = aBatch;
        undoManager = aManager;
    }

    @Override
    public void prepare() {
        undoBatch.setMode(0);

        undoCompound = this.owner.propertyEditorFactory.newBatch();
        this.undoManager
            .remember(new CommandBoundary(this.owner.propertyEditorFactory,
                    true, undoCompound));
    }

    @Override
    public void complete() {
        ModelElement3[] copies = this.elements;

        undoCompound.add(
            new ActorTableActionHandler(this.owner.table, this.owner.rowModel));

        undoManager.remember(
            new CommandBoundary(this.owner.propertyEditorFactory, false,
                                undoCompound));
        undoBatch.finish();
        SwingUtilities.invokeLater(new RefreshTask(this, copies));
    }
}
