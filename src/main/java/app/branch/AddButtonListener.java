/*
 * Relays each action event to the dialog's addSelectedProjects, which adds the repository tree's
 * selected items to the project list.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener {
    final ProjectManagerDialog dialog;

    AddButtonListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.addSelectedProjects();
    }
}
