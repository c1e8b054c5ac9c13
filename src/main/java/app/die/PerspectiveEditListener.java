/*
 * Handles the Reset button of the perspective dialog by asking its list panel to reset, without
 * closing the dialog.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerspectiveEditListener implements ActionListener {

    final PerspectiveDialog owner;

    PerspectiveEditListener(PerspectiveDialog perspectiveDialog) {
        owner = perspectiveDialog;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.perspectivePanel.reset();
    }
}
