/*
 * Handles a choice in a message's parameter-names group. It parses the action command as an int
 * and registers a ShowParameterNamesTask with the owning menu, together with a CreateCommand and
 * the property name showParameterNamesInMessageOperationSignature.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowParameterNamesAction extends ActionBase {
    final SequenceMessageMenu owner;

    ShowParameterNamesAction(SequenceMessageMenu owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        owner.register(
            new CreateCommand(owner.diagramElement, 6, "Show Parameter Names In Operation Signature", 1),
            new ShowParameterNamesTask(this, Integer.parseInt(event.getActionCommand())),
            "showParameterNamesInMessageOperationSignature", int.class
        );
    }

}
