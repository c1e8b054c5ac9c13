/*
 * Runs the clicked item's action command on the owner's element inside a compound edit labelled
 * Delete View Only, so the whole change is grouped as one edit.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class DeleteViewOnlyAction extends ActionBase {
    
    final DeleteViewOnlyMenuBuilder owner;
    
    DeleteViewOnlyAction(DeleteViewOnlyMenuBuilder owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        CompoundEdit edit = new CompoundEdit();
        
        // The command is added and the edit started before the element changes, and committed only
        // after executeCommand returns, so the changes fall between start and commit.
        edit.addCommand(new CreateCommand(owner.element,
                5,
                "Delete View Only",
                0));
        
        edit.start(0);
        
        owner.element.executeCommand(event.getActionCommand());
        
        edit.commit();
    }
}
