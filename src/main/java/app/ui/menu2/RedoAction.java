/*
 * Forwards every action event, unread, to the owning tree menu's redo.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedoAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.redo();
    }
    final TreeContextMenu2 owner;

    RedoAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
