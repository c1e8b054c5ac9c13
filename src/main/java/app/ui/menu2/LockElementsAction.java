/*
 * Forwards every action event, unread, to the owning tree menu's lockElements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LockElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.lockElements();
    }
    final TreeContextMenu2 owner;

    LockElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
