/*
 * Forwards the Cancel button to AutoDuplicatePanel.onCancel, which closes the dialog and records
 * cancel.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final AutoDuplicatePanel owner;

    CancelListener(AutoDuplicatePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancel();
    }

}
