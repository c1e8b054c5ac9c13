/*
 * Context-menu action that, when the owning menu allows changes, asks the business process diagram
 * to configure show-ID options for the menu's element, inside a compound edit recorded as one
 * named command.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ConfigureShowIdOptionsAction extends ActionBase {
    final BusinessProcessDiagramUI diagram;
    final MenuBase owner;

    ConfigureShowIdOptionsAction(MenuBase owner, BusinessProcessDiagramUI diagram) {
        this.owner = owner;
        this.diagram = diagram;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        // When the owner reports the element cannot be modified, nothing runs and no edit is
        // created.
        if (this.owner.canModify()) {
            CompoundEdit compoundEdit = new CompoundEdit();
            compoundEdit.setCommand(new CreateCommand(owner.element, "Configure Show ID Options", 0));
            compoundEdit.begin(0);
            diagram.configureShowIdOptions("5CfSoIdOps", this.owner.element);
            compoundEdit.commit();
        }
    }
}
