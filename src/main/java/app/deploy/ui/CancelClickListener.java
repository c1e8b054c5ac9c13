/*
 * Cancel button handler for the deploy-model dialog: it writes false into the result cell it
 * shares with DeployDialog.show and closes the dialog panel, so show reports that no deployment
 * was chosen.
 */
package app.deploy.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import v.dialog.DialogPanel;

class CancelClickListener implements ActionListener {
    final boolean[]   confirmed;
    final DialogPanel dialog;
    final DeployDialog  owner;

    CancelClickListener(DeployDialog  dialog, boolean[] flag,
                        DialogPanel dialog1) {
        owner = dialog;
        confirmed = flag;
        this.dialog = dialog1;
    }

    public void actionPerformed(ActionEvent e) {
        confirmed[0] = false;
        dialog.close();
    }
}
