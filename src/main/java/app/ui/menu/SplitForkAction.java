/*
 * Runs the element's split command for the control-flow menu inside a compound edit labelled
 * "Split with Fork Node".
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.undo.CompoundEdit;

class SplitForkAction
extends ActionBase
{
    final ControlFlowMenu owner;

    SplitForkAction(final ControlFlowMenu menu)
    {
        super();

        this.owner = menu;
    }

    public void performAction(final VPAction action, final VPContext context, final ActionEvent e)
    {
        final CompoundEdit dispatcher = new CompoundEdit();
        dispatcher.add(new AnnotatedEntry(this.owner.element, "Split with Fork Node", 0));
        dispatcher.begin(0);
        // The command executed is the fired event's action command, run between begin and commit.
        this.owner.element.executeCommand(e.getActionCommand());
        dispatcher.commit();
    }
}
