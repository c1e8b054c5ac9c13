/*
 * Forwards every action event, unread, to the owning tree menu's duplicateToOther;
 * DuplicateToCurrentAction is the matching duplicateToCurrent listener.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateToOtherAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.duplicateToOther();
    }
    final TreeContextMenu2 owner;

    DuplicateToOtherAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
