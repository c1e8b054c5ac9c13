/*
 * Forwards every action event, unread, to the owning tree menu's moveElements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.moveElements();
    }
    final TreeContextMenu2 owner;

    MoveElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
