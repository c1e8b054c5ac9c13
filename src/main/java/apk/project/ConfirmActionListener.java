/*
 * Routes the OK button to the owning import dialog's confirm, which may store the location
 * decision, records RESULT_OK and closes the pane.
 */
package apk.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener implements ActionListener {
    final ImportProjectDialog owner;

    ConfirmActionListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.confirm();
    }
}
