/*
 * Forwards the Cancel button's action to CvsRepositoryDialog.onCancel.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener3 implements ActionListener {
    final CvsRepositoryDialog dialog;

    CancelListener3(CvsRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        dialog.onCancel();
    }
}
