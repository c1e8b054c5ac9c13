/*
 * Handles the "<<" button by selecting the whole hidden list and moving all of it into the
 * members.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllAction implements ActionListener {
    final MemberVisibilityDialog owner;
    RemoveAllAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectAllHidden();
    }
}
