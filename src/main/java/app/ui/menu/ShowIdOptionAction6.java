/*
 * Runs a Show ID choice for association connectors by passing a CreateCommand for the owner's
 * element and a ShowIdOptionSelector2 to the owner's runOption.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;
import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowIdOptionAction6 extends ActionBase {
    
    final ShowIdMenuBuilder2 owner;

    ShowIdOptionAction6(ShowIdMenuBuilder2 owner) {
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        // The action command is parsed as the option; parseInt throws NumberFormatException on
        // text that is not a decimal integer.
        owner.runOption(new CreateCommand(owner.element, 
                6, "Show ID Option", 1), 
            new ShowIdOptionSelector2(ShowIdOptionAction6.this, Integer.
                    parseInt(e.getActionCommand())), "showIdOption", Integer.TYPE);
    }
}
