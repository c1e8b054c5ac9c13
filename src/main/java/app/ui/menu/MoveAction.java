/*
 * Runs a move command on a menu's element inside an undoable compound edit labelled "Move Down" or
 * "Move Right", depending on moveDown.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class MoveAction
extends ActionBase
{
    final boolean moveDown;
    final MenuBase owner;

    MoveAction(final MenuBase menu, final boolean moveDown)
    {
        super();

        this.owner = menu;
        this.moveDown = moveDown;
    }

    public void performAction(final VPAction action, final VPContext context, final ActionEvent e)
    {
        // Nothing is recorded or run when the element's diagram cannot be edited.
        if (!AccessControl.canEdit(this.owner.element.getDiagram())) return;

        final CompoundEdit dispatcher = new CompoundEdit();
        // The labelled entry is added before begin; the command named by the event's action
        // command then runs, and commit closes the edit.
        dispatcher.add(new CreateCommand(this.owner.element, this.moveDown ? "Move Down" : "Move Right", 0));
        dispatcher.begin(0);
        this.owner.element.executeCommand(e.getActionCommand());
        dispatcher.commit();
    }
}
