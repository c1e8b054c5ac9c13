package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

/**
 * Runs the diagram's configure-show-ID command inside a compound edit, and only when the owner can
 * be modified.
 */
class ConfigureShowIdOptionsListener extends ActionBase {
    final BusinessProcessDiagramUI diagram;
    final ShowIdMenuBuilder owner;

    ConfigureShowIdOptionsListener(ShowIdMenuBuilder owner2, BusinessProcessDiagramUI diagram2) {
        this.owner = owner2;
        this.diagram = diagram2;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        if (this.owner.canModify()) {
            CompoundEdit compoundEdit = new CompoundEdit();
            compoundEdit.setCommand(new CreateCommand(this.owner.element, "Configure Show ID Options", 0));
            // begin has to come before configureShowIdOptions so the command's changes fall inside this
            // edit.
            compoundEdit.begin(0);
            this.diagram.configureShowIdOptions("5CfSoIdOps", this.owner.element);
            // The commit is not in a finally block, so an exception from configureShowIdOptions leaves the
            // edit uncommitted.
            compoundEdit.commit();
        }
    }
}
