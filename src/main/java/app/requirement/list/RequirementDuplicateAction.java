/*
 * Copy task that editElements uses when undo is recording. begin opens a command group and
 * remembers its opening event; finish adds a selection handler, remembers the closing event,
 * closes the compound edit and queues DuplicateSelectTask. begin must run first, because finish
 * adds to the undoRecord that begin creates.
 */
package app.requirement.list;

import javax.swing.SwingUtilities;

import app.binding.TableSelectionHandler;
import app.command.CommandGroup;
import app.command.CommandGroupEvent;
import app.undo.CompoundEdit;
import app.model.ModelElement3;
import app.modelops.CopyTask;
import app.undo4.UndoManager2;

class RequirementDuplicateAction extends CopyTask {

    final CompoundEdit progress;

    final UndoManager2 undoManager;

    final RequirementTableActions owner;

    private CommandGroup undoRecord;

    RequirementDuplicateAction(RequirementTableActions actions, CompoundEdit edit, UndoManager2 manager) {
        owner = actions;
        progress = edit;
        undoManager = manager;
    }

    @Override
    public void begin() {
        progress.setMode(0);
        undoRecord = owner.propertyEditorFactory.newGroup();
        undoManager.remember(new CommandGroupEvent(owner.propertyEditorFactory, true, undoRecord));
    }

    @Override
    public void finish() {
        ModelElement3[] elements = this.elements;
        // Added before the closing event is remembered, so the handler belongs to this group.
        undoRecord.add(new TableSelectionHandler(owner.table, owner.model));
        undoManager.remember(new CommandGroupEvent(owner.propertyEditorFactory, false, undoRecord));
        progress.close();
        SwingUtilities.invokeLater(new DuplicateSelectTask(this, elements));
    }
}
