/*
 * Forwards the OK button of the switch dialog to SwitchTargetDialog.onOk, closing it with result
 * 0.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwitchOkListener implements ActionListener {
    final SwitchTargetDialog dialog;

    SwitchOkListener(SwitchTargetDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onOk();
    }
}
