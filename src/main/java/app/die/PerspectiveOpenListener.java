/*
 * Handles OK/Open in the perspective dialog: saves the list panel first, then sets result 0 and
 * closes, so callers see saved state.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerspectiveOpenListener implements ActionListener {

    final PerspectiveDialog owner;

    PerspectiveOpenListener(PerspectiveDialog perspectiveDialog) {
        owner = perspectiveDialog;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.perspectivePanel.save();
        owner.setResult(0);
        owner.closeDialog();
    }

}
