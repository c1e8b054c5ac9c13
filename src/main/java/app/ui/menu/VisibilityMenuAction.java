/*
 * Handles a click on a visibility item and reads the item's value from the action command as an
 * integer. The Custom value opens a dialog over the popup's invoker window. Any other value is
 * applied only if access is granted, by registering it through the factory with an AnnotatedEntry
 * for the diagram and a handler that applies the value to each accepted element.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.dialog.DialogWindow;
import app.access.AccessControl;
import app.schema.EditableModel;
import app.dependents.AnnotatedEntry;

/**
 * Handles the visibility menu items: "Customized..." opens
 * {@link MemberVisibilityDialog}, the other items apply the chosen value.
 */
class VisibilityMenuAction extends ActionBase {
    final MenuSelectionListener owner;

    VisibilityMenuAction(MenuSelectionListener owner) {
        this.owner = owner;
    }

    public void performAction(VPAction vpAction, VPContext context, ActionEvent e) {
        // Integer.parseInt throws NumberFormatException if the command is not a decimal integer.
        int executeParam = Integer.parseInt(e.getActionCommand());
        if (executeParam == owner.owner.options.getCustomValue()) {
            DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(owner.owner.popup.getInvoker()), true);
            dialog.add(new MemberVisibilityDialog((EditableModel) owner.owner.diagram,
                owner.owner.factory.getFollowKey(), owner.owner.options.getVisibilityList()));
            dialog.display();
        }
        else if (AccessControl.checkAccess(owner.owner.diagram)) {
            owner.owner.factory.registerAction(new AnnotatedEntry(owner.owner.diagram, 6,
                owner.owner.factory.getCustomizedKey(), 1),
                new VisibilitySelectAction(this, executeParam),
                owner.owner.options.getActionKey(), int.class);
        }
    }
}
