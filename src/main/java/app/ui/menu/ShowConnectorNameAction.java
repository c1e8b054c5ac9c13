/*
 * Hands the owning menu a filtered action labelled Show Connector Name, which sets
 * show-connector-name on connectors to the integer parsed from the clicked item's action command.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class ShowConnectorNameAction extends ActionBase {
    final MenuBase owner;
    
    ShowConnectorNameAction(MenuBase owner) {
        super();
        this.owner = owner;
    }
    
    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        // The action command must be a decimal integer string; anything else throws
        // NumberFormatException before the filtered action is added.
        owner.addFilteredAction(
                new AnnotatedEntry(owner.element,
                        6,
                        "Show Connector Name",
                        1),
                new ConnectorNameFilter(
                        this, Integer.parseInt(event.getActionCommand())),
                "showConnectorName",
                int.class);
        
    }
}
