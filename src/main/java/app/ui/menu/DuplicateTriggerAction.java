/*
 * Duplicates the selected triggers as one undoable step, after checking that the project is
 * writable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.undo.CompoundEdit;
import app.command.CreateCommand;

class DuplicateTriggerAction extends ActionBase {

    final TriggerActions owner;

    DuplicateTriggerAction(TriggerActions owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext actionContext, ActionEvent e) {
        if (!AccessControl.isProjectWritable(owner.project)) {
            return;
        }
        // Requires both the owner's modify permission and the view allowing changes on locked
        // content; otherwise the click does nothing.
        if (owner.canModify() && owner.view.isAllowModifyForLocked()) {
            CompoundEdit undoable = new CompoundEdit();
            undoable.add(new CreateCommand(owner.project, "Duplicate Trigger", 0));
            undoable.begin(0);
            // The task runs now, so it is grouped before end() below closes the compound edit.
            new DuplicateTriggerTask(owner.project, owner.selection.getSelection().toArray()).run();
            undoable.end();
        }
    }

}
