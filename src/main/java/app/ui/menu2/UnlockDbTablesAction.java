/*
 * Forwards every action event, unread, to the owning tree menu's unlockDbTables.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnlockDbTablesAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.unlockDbTables();
    }
    final TreeContextMenu2 owner;

    UnlockDbTablesAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
