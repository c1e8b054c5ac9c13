/*
 * Handles Reset by reloading the mode combo and both lists from the stored settings through
 * populate, discarding unsaved moves.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction implements ActionListener {
    final MemberVisibilityDialog owner;
    ResetAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.populate();
    }
}
