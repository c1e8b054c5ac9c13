/*
 * Deploy button handler for the deploy-model dialog: it asks the owning DeployDialog to check the
 * selection, and only when that passes sets the shared result cell to true and closes the panel.
 */
package app.deploy.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import v.dialog.DialogPanel;

class DeployClickListener implements ActionListener {
    final boolean[]   confirmed;
    final DialogPanel dialog;
    final DeployDialog  owner;

    DeployClickListener(DeployDialog  dialog, boolean[] flag,
                        DialogPanel dialog1) {
        owner = dialog;
        confirmed = flag;
        this.dialog = dialog1;
    }

    public void actionPerformed(ActionEvent e) {
        // When nothing is selected, validateSelection has already shown a message; the dialog
        // stays open and the result cell keeps its value.
        if (owner.validateSelection()) {
            confirmed[0] = true;
            dialog.close();
        }
    }
}
