/*
 * Handles the "<" button by moving the items selected in the hidden list into the member list.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSelectedAction implements ActionListener {
    final MemberVisibilityDialog owner;
    RemoveSelectedAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveHiddenSelected();
    }
}
