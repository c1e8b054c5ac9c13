/*
 * Forwards every action event, unread, to the owning tree menu's undo.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.undo();
    }
    
    final TreeContextMenu2 owner;

    UndoAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
