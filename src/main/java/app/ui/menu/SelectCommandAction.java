/*
 * Runs the clicked item's action command on the owner's element directly, with no access check and
 * no compound edit around it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class SelectCommandAction extends ActionBase {
    
    final MenuBase owner;
        
    SelectCommandAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        owner.element.executeCommand(event.getActionCommand());
    }
}
