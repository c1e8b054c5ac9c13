/*
 * Handles a choice in a message's parameter-types group. The owning menu's
 * createParameterTypesCommand turns the action command into a task, which is registered together
 * with a CreateCommand for the message and the property name
 * showParameterTypesInMessageOperationSignature.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.dependents.Markable;
import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowParameterTypesAction extends ActionBase {
    final SequenceMessageMenu owner;

    ShowParameterTypesAction(SequenceMessageMenu owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        CreateCommand undoProvider = new CreateCommand(owner.diagramElement, 6, "Show Parameter Types In Operation Signature", 1);
        Markable markable = owner.createParameterTypesCommand(event);
        owner.register(undoProvider, markable, "showParameterTypesInMessageOperationSignature", int.class);
    }

}
