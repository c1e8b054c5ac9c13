/*
 * Relays each action event to the dialog's removeSelectedProjects, which drops selected entries,
 * keeping checked-out ones while the setting is active.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener implements ActionListener {
    final ProjectManagerDialog dialog;

    RemoveButtonListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.removeSelectedProjects();
    }
}
