/*
 * Forwards the Cancel button of the repository browser to RevisionPicker.onCancel, which closes
 * it.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserCancelListener implements ActionListener {
    final RevisionPicker dialog;

    BrowserCancelListener(RevisionPicker dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onCancel();
    }
}
