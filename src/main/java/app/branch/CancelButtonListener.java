/*
 * Relays each action event to the dialog's cancel, which closes it with code 2 and refreshes the
 * view without saving anything.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
    final ProjectManagerDialog dialog;

    CancelButtonListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
