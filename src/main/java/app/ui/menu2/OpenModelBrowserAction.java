/*
 * Forwards every action event, unread, to the owning tree menu's openModelBrowser.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenModelBrowserAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.openModelBrowser();
    }
    final TreeContextMenu2 owner;

    OpenModelBrowserAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
