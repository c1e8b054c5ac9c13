/*
 * Handles Cancel in the perspective dialog: records result code 2 on the owner, then closes it,
 * saving nothing from the list panel.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerspectiveCancelListener implements ActionListener {

    final PerspectiveDialog owner;

    PerspectiveCancelListener(PerspectiveDialog perspectiveDialog) {
        owner = perspectiveDialog;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.setResult(2);
        owner.closeDialog();
    }
}
