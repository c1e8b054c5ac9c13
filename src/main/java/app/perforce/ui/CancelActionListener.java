/*
 * Forwards every action event to the dialog's cancel, which records result 2 and closes the
 * dialog. It is wired to the Cancel button.
 */
package app.perforce.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final AddRepositoryDialog dialog;

    CancelActionListener(AddRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.cancel();
    }
}
