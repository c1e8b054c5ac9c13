/*
 * Handles a choice in a message's Show Arguments group. It parses the item's action command as an
 * int and registers a ShowArgumentsTask with the owning menu, together with a CreateCommand for
 * the message and the property name showArgumentsInMessageOperationSignature.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowArgumentsAction extends ActionBase {
    final SequenceMessageMenu owner;

    ShowArgumentsAction(SequenceMessageMenu owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        owner.register(
            new CreateCommand(owner.diagramElement, 6, "Show Arguments In Operation Signature", 1),
            new ShowArgumentsTask(this, Integer.parseInt(event.getActionCommand())),
            "showArgumentsInMessageOperationSignature", int.class
        );
    }

}
