/*
 * Handles the dialog's Apply button by telling the owning perspective dialog's list panel to save,
 * leaving the dialog open.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerspectiveApplyListener implements ActionListener {

    final PerspectiveDialog owner;

    PerspectiveApplyListener(PerspectiveDialog perspectiveDialog) {
        owner = perspectiveDialog;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.perspectivePanel.save();
    }
}
