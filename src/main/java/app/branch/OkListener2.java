/*
 * Forwards the OK button's action to CvsRepositoryDialog.onOk.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener2 implements ActionListener {
    final CvsRepositoryDialog dialog;

    OkListener2(CvsRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        dialog.onOk();
    }
}
