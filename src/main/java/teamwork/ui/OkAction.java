/*
 * Button listener that saves the project manager dialog's edits through commitChanges, which
 * stores them and closes the dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkAction implements ActionListener {
    final ProjectManagerDialog panel;

    OkAction(ProjectManagerDialog r) {
        panel = r;
    }

    public void actionPerformed(ActionEvent e) {
        panel.commitChanges();
    }
}
