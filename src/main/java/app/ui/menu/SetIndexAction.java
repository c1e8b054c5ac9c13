/*
 * Sets the owning menu's index to the integer in the clicked item's action command when the
 * diagram permits modification while locked; a non-numeric command throws NumberFormatException.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class SetIndexAction extends ActionBase {
    final MenuBase owner;
    
    SetIndexAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            owner.setIndex(Integer.parseInt(event.getActionCommand()));
        }
    }
}
