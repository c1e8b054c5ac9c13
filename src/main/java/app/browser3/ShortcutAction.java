/*
 * Keyboard action bound by ClassTreePane that builds a new context menu for the pane's tree on
 * each press and shows it.
 */
package app.browser3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.menu2.TreeContextMenu2;

class ShortcutAction implements ActionListener {
    final ClassTreePane pane;

    ShortcutAction(ClassTreePane pane) {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreeContextMenu2 menu = new TreeContextMenu2(this.pane.tree);
        menu.showMenu();
    }
}
