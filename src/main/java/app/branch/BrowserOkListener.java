/*
 * Forwards the OK button of the repository browser to RevisionPicker.onOk, which closes it.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserOkListener implements ActionListener {
    final RevisionPicker dialog;

    BrowserOkListener(RevisionPicker dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onOk();
    }
}
