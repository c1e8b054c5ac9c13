package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.undo.CompoundEdit;

/**
 * Menu action that splits the execution occurrence of the menu where the menu was opened, as one
 * undo step.
 */
class SplitActivationAction
extends ActionBase
{
    final ExecutionOccurrenceMenuBuilder owner;

    SplitActivationAction(final ExecutionOccurrenceMenuBuilder menu)
    {
        super();

        this.owner = menu;
    }

    public void performAction(final VPAction action, final VPContext context, final ActionEvent e)
    {
        final CompoundEdit edit = new CompoundEdit();
        edit.add(new AnnotatedEntry(this.owner.element, "Split Overlapping Execution", 0));
        edit.begin(0);
        this.owner.element.executeCommand(e.getActionCommand(), this.owner.getPopupLocation());
        edit.commit();
    }
}
