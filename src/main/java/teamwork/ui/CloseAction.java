/*
 * Button listener that closes the migration dialog; the dialog enables its Close button only once
 * setDone has run.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener {
    final MigrationDialog dialog;

    CloseAction(MigrationDialog d) {
        dialog = d;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }
}
