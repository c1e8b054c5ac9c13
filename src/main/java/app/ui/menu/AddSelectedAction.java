/*
 * Handles the ">" button by moving the items selected in the member list over to the hidden list.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddSelectedAction implements ActionListener {
    final MemberVisibilityDialog owner;
    AddSelectedAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveMemberSelected();
    }
}
