/*
 * Sets the owning menu's numeric value from the clicked item's action command, parsed as a short,
 * when the diagram permits modification while locked.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class SetNumericValueAction extends ActionBase {
    
    final MenuBase owner;
    
    SetNumericValueAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            // A command of "1" is refused only when the element's model is locked and its model
            // element does not allow modification while locked; every other value passes, and a
            // command that is not a short throws NumberFormatException.
            if (!String.valueOf(1)
                    .equals(event.getActionCommand())
                    || !owner.element.isModelLocked()
                    || (owner.element.getModelElement())
                            .isAllowModifyForLocked()) {
                
                owner.setNumericValue(Short.parseShort(event.getActionCommand()));
            }
        }
    }
}
