package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.undo.CompoundEdit;

/**
 * Menu action that adds an execution occurrence overlapping the one of the menu, as one undo step.
 */
class CreateOverlappingExecutionAction
extends ActionBase
{
    final ExecutionOccurrenceMenuBuilder owner;

    CreateOverlappingExecutionAction(final ExecutionOccurrenceMenuBuilder menu)
    {
        super();

        this.owner = menu;
    }

    public void performAction(final VPAction action, final VPContext context, final ActionEvent e)
    {
        final CompoundEdit edit = new CompoundEdit();
        edit.add(new AnnotatedEntry(this.owner.element, "Create Overlapping Execution Occurrence", 0));
        edit.begin(0);
        this.owner.element.executeCommand(e.getActionCommand());
        edit.commit();
    }
}
