/*
 * Action listener that ignores its event and delegates to the owning tree menu's
 * addForceUpdateAllItem, so all the work happens there.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddForceUpdateAllItemAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.addForceUpdateAllItem();
    }
    final TreeContextMenu2 owner;

    AddForceUpdateAllItemAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
