/*
 * Handles a choice in a message's Show Operation Signature group. It parses the action command as
 * an int and registers a ShowOperationSignatureTask with the owning menu, together with a
 * CreateCommand and the property name showMessageOperationSignature.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowOperationSignatureAction extends ActionBase {
    final SequenceMessageMenu owner;

    ShowOperationSignatureAction(SequenceMessageMenu owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        owner.register(
            new CreateCommand(owner.diagramElement, 6, "Show Operation Signature", 1),
            new ShowOperationSignatureTask(this, Integer.parseInt(event.getActionCommand())),
            "showMessageOperationSignature", int.class
        );
    }

}
