/*
 * Forwards every action event, unread, to the owning tree menu's moveDown.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveDown();
    }
    final TreeContextMenu2 owner;

    MoveDownAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
