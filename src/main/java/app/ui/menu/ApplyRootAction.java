/*
 * Menu action that applies the root setting to the owner's element when its diagram permits
 * modification while locked, passing the top-level window of the menu's invoker along.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.diagram.Connector;

class ApplyRootAction extends ActionBase {
    
    final MenuBase owner;
    
    ApplyRootAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        if ((owner.element.getDiagram())
                .isAllowModifyForLocked()) {
            
            // The element is cast to Connector, so this action must only be reached from a
            // connector's menu; any other element throws ClassCastException here.
            MenuBase.applyRoot((Connector)owner.element,
                        SwingUtilities.getRoot(owner.getInvoker()));
        }
    }
}
