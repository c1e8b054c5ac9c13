/*
 * Routes the Cancel button to the owning import dialog's cancel, which records RESULT_CANCEL and
 * closes the pane.
 */
package apk.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final ImportProjectDialog owner;

    CancelActionListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.cancel();
    }
}
