/*
 * Runs the clicked item's action command on the owner's element inside a compound edit, but only
 * when AccessControl allows modifying the element's diagram.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class MoveItemAction extends ActionBase {
    
    /**
     * Only chooses the edit label, true giving Move Up and false Move Left; the command actually
     * run always comes from the event.
     */
    final boolean up;
    final MenuBase menu;
    
    MoveItemAction(MenuBase menu, 
            boolean up) {
        super();
        this.menu = menu;
        this.up = up;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        boolean proceed = AccessControl.canModifyDiagram(menu.element.getDiagram());
        
        if (proceed) {
            // Start comes before the command and commit after it, so the element's changes are
            // grouped under a single edit.
            CompoundEdit edit = new CompoundEdit();
            
            edit.addCommand(new CreateCommand(menu.element,
                    up? "Move Up" : "Move Left",
                    0));
            edit.start(0);
            
            menu.element.executeCommand(event.getActionCommand());
            
            edit.commit();
        }       
    }
}
