/*
 * Handles the action that closes the conflict window. When the panel's model tree reports that
 * every conflict is resolved, it disposes the tree's contents, sets the owner's result to 0 and
 * hides the owner. Otherwise it shows a warning and leaves the window open.
 */
package app.model.editor;

import app.dialog.Dialogs;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ConflictResolveListener implements ActionListener {
    // ------------------------------------------------------------
    ConflictResolveListener(ModelEditorPanel aWindow) {
        super();

        window = aWindow;}

    // ------------------------------------------------------------
    public void actionPerformed(ActionEvent aEvent) {
        if (window.modelTree.isFullyResolved()) {
            window.modelTree.disposeAll();
            window.owner.setResult(0);
            window.owner.hide();
            } else {
            Dialogs.showMessage(window.panel, "Please resolve the conflict(s).", "Conflict(s) found", JOptionPane.WARNING_MESSAGE);}}

    // ============================================================
    final ModelEditorPanel window;}
