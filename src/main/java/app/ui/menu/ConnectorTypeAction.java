/*
 * Click handler for connector type items. When the menu's element is editable, it compares the
 * lane sides of the connector's two ends against the side rule stored on the menu. If they
 * conflict it asks for confirmation, and then it runs the item's action command on the element
 * inside one compound edit. The menu's dialog title is cleared after every editable click,
 * whatever the outcome.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.dialog.Dialogs;
import app.diagram.Connector;
import app.undo.CompoundEdit;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.shapes.LaneShape;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class ConnectorTypeAction extends ActionBase {
    final ConnectorMenuBase owner;

    ConnectorTypeAction(ConnectorMenuBase owner2) {
        this.owner = owner2;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        if (this.owner.isEditable()) {
            boolean ok = false;
            Connector connector = (Connector) this.owner.element;
            ModelElement3 el1 = connector.getSource().getModelElement();
            ModelElement3 el2 = connector.getTarget().getModelElement();
            // the chosen type would connect the ends against the required side, so ask first
            if (LaneShape.getSide(el1) == LaneShape.getSide(el2) == this.owner.requireSameSide) {
                LanguageManager lMgr = LanguageManager.getInstance();
                String msg1 = "This will cause invalid connection, are you sure?";
                String msg2 = lMgr.translate(msg1);
                String msg3 = lMgr.translate(this.owner.dialogTitle);
                // getRoot gives the top-level container of the menu's invoker, which becomes the
                // dialog's parent.
                Component invoker = SwingUtilities.getRoot(this.owner.getInvoker());
                // Only Yes counts as confirmation; any other result skips the change.
                if (Dialogs.showConfirm(invoker, msg2, msg3, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                    ok = true;
                }
            } else {
                ok = true;
            }
            if (ok) {
                CompoundEdit compoundEdit = new CompoundEdit();
                compoundEdit.setCommand(new AnnotatedEntry(this.owner.element, "Connector Type", 1));
                compoundEdit.begin(0);
                // The action command string set by addConnectorMenuItem is what runs on the
                // element.
                this.owner.element.runCommand(e.getActionCommand());
                compoundEdit.commit();
            }
            // Cleared even when the user declines or when no dialog was shown.
            this.owner.dialogTitle = null;
        }
    }
}
