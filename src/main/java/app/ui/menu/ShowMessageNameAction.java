/*
 * Handles a choice in a message's Show Message Name group. The owning menu parses the action
 * command into a task, which is registered together with a CreateCommand for the message and the
 * property name showMessageName.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.dependents.Markable;
import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowMessageNameAction extends ActionBase {
    final SequenceMessageMenu owner;

    ShowMessageNameAction(SequenceMessageMenu owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        CreateCommand undoProvider = new CreateCommand(owner.diagramElement, 6, "Show Message Name", 1);
        Markable markable = owner.createMessageNameCommand(event);
        owner.register(undoProvider, markable, "showMessageName", int.class);
    }

}
