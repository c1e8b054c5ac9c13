/*
 * Menu action that asks the owning menu to refresh the view when the owner element's diagram
 * permits modification while locked, and does nothing otherwise.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class RefreshViewAction extends ActionBase {
    final MenuBase owner;
    
    RefreshViewAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            owner.refreshView();
        }
    }
}
