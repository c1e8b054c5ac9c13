/*
 * Handles the Cancel button: sets the dialog result to 2 and closes it, calling no visibility
 * setter, so the model is left as it was.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {
    final MemberVisibilityDialog owner;
    CancelAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setResult(2);
        owner.closeDialog();
    }
}
