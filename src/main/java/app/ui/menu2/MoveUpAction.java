/*
 * Forwards every action event, unread, to the owning tree menu's moveUp.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveUp();
    }
    final TreeContextMenu2 owner;

    MoveUpAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
