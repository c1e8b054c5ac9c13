package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app2.action.MenuActionController;
import app.command.CreateCommand;

/**
 * Records an undoable change of the message's operation-signature display to the value chosen.
 */
class ShowOperationSignatureAction extends MenuActionController {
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
