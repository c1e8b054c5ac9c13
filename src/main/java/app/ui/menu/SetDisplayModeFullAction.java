/*
 * Sets the owning menu's display mode to 2, the value this action uses while its basic counterpart
 * uses 1, provided the diagram permits modification while locked.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class SetDisplayModeFullAction extends ActionBase {
    
    final MenuBase owner;
    
    SetDisplayModeFullAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            owner.setDisplayMode(2);
        }
    }
}
