/*
 * Forwards the OK button to AutoDuplicatePanel.onConfirm, which closes the dialog and records OK.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {

    final AutoDuplicatePanel owner;

    ConfirmListener(AutoDuplicatePanel p) {
        owner = p;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onConfirm();
    }

}
