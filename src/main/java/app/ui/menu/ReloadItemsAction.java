/*
 * Menu action that reloads the owning menu's items, gated by AccessControl.canModifyElement on the
 * element itself rather than by the diagram lock check that similar actions use.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;

class ReloadItemsAction extends ActionBase {
    
    final MenuBase owner;
    
    ReloadItemsAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if (AccessControl.canModifyElement(owner.element)) {
            owner.reloadItems();
        }
    }
}
