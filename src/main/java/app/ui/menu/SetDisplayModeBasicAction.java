/*
 * Sets the owning menu's display mode to 1, the value this action uses while its full counterpart
 * uses 2, provided the diagram permits modification while locked.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class SetDisplayModeBasicAction extends ActionBase {
    
    final MenuBase owner;
    
    SetDisplayModeBasicAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            owner.setDisplayMode(1);
        }
    }
}
