/*
 * Forwards every action event to the dialog's confirm, which records result 0 and closes the
 * dialog. It is wired to the OK button.
 */
package app.perforce.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    final AddRepositoryDialog dialog;

    OkActionListener(AddRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.confirm();
    }
}
