/*
 * Forwards every action event, unread, to the owning tree menu's duplicateToCurrent;
 * DuplicateToOtherAction is the matching duplicateToOther listener.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateToCurrentAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.duplicateToCurrent();
    }
    final TreeContextMenu2 owner;

    DuplicateToCurrentAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
