/*
 * Forwards the Cancel button of the switch dialog to SwitchTargetDialog.onCancel, closing it with
 * result 2.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwitchCancelListener implements ActionListener {
    final SwitchTargetDialog dialog;

    SwitchCancelListener(SwitchTargetDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onCancel();
    }
}
