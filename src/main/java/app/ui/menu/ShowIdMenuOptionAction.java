/*
 * Runs a Show ID choice for called element shapes by passing a CreateCommand for the owner's
 * element and a ShowIdMenuOptionSelector to the owner's runOption.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;
import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowIdMenuOptionAction extends ActionBase {
    
    final CalledElementMenuBuilder owner;

    ShowIdMenuOptionAction(CalledElementMenuBuilder owner) {
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        // The action command is parsed as the option; text that is not a decimal integer makes
        // parseInt throw NumberFormatException.
        owner.runOption(new CreateCommand(owner.element, 
                6, "Show ID Option", 1), 
            new ShowIdMenuOptionSelector(ShowIdMenuOptionAction.this, Integer.
                    parseInt(e.getActionCommand())), "showIdOption", Integer.TYPE);
    }
}
