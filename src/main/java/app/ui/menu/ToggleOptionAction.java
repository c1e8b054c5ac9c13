/*
 * Toggles the owning menu's option from the clicked check box menu item, passing 2 when it is
 * selected and 1 when cleared, provided the diagram permits modification while locked.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

import app.actions.ActionBase;

class ToggleOptionAction extends ActionBase {
    
    final MenuBase owner;
    
    ToggleOptionAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            // The event source must be a JCheckBoxMenuItem; any other source throws
            // ClassCastException.
            owner.toggleOption(
                    ((JCheckBoxMenuItem)event.getSource()).isSelected()?
                            2 : 1);
        }
        
    }
}
