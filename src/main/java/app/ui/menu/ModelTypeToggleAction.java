/*
 * Sets the diagram's option for the owner element's model type from the state of the clicked check
 * box menu item; events from any other source are ignored.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

import app.actions.ActionBase;

class ModelTypeToggleAction extends ActionBase {
    
    final MenuBase owner;
    
    ModelTypeToggleAction(MenuBase owner) {
        super();
        this.owner = owner;
    }
    
    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        Object src = event.getSource();
        // Swing toggles a check box menu item before firing its action, so isSelected already
        // holds the state the user just chose.
        if (src instanceof JCheckBoxMenuItem) {
            (owner.element.getDiagram()).setModelTypeOption(
                            (owner.element.getModelElement()).getModelType(),
                            ((JCheckBoxMenuItem)src).isSelected());
        }
    }
}
