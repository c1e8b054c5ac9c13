/*
 * Relays each action event to the dialog's save, which stores the project list and repositories,
 * then closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
    final ProjectManagerDialog dialog;

    OkButtonListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.save();
    }
}
