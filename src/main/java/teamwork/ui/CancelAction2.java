/*
 * Button listener that discards the project manager dialog's edits by calling cancelChanges, which
 * closes it unsaved.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction2 implements ActionListener {
    final ProjectManagerDialog panel;

    CancelAction2(ProjectManagerDialog r) {
        panel = r;
    }

    public void actionPerformed(ActionEvent e) {
        panel.cancelChanges();
    }
}
