/*
 * Forwards every action event, unread, to the owning tree menu's refreshTree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTreeAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refreshTree();
    }
    final TreeContextMenu2 owner;

    RefreshTreeAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
