/*
 * Handles the ">>" button by selecting the whole member list and moving all of it into the hidden
 * list through selectAllMembers.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddAllAction implements ActionListener {
    final MemberVisibilityDialog owner;
    AddAllAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectAllMembers();
    }
}
