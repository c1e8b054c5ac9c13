/*
 * Forwards each action event, without reading it, to the owning tree menu's deleteElements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.deleteElements();
    }
    final TreeContextMenu2 owner;

    DeleteElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
