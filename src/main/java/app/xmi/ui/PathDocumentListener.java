/*
 * Forwards every insert, remove and attribute change of the path field's document to the owning
 * dialog's updatePath, so the dialog sees each edit of the path text.
 */
package app.xmi.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.dialog.BaseDialog;

class PathDocumentListener implements DocumentListener {

    final OptionDialogBase owner;

    public PathDocumentListener(OptionDialogBase dialog, BaseDialog bd) {
        owner = dialog;
    }

    public void changedUpdate(DocumentEvent e) {
        updatePath(e);
    }

    public void insertUpdate(DocumentEvent e) {
        updatePath(e);
    }

    public void removeUpdate(DocumentEvent e) {
        updatePath(e);
    }

    private void updatePath(DocumentEvent e) {
        owner.updatePath(e);
    }

}
