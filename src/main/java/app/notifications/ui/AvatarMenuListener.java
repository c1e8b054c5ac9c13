/*
 * Builds a new popup menu on each mouse click on the panel's avatar label. The menu holds one
 * translated Bulk Sharing item, and its BulkSharingAction reaches back through this listener to
 * the panel.
 */
package app.notifications.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;

class AvatarMenuListener extends MouseAdapter {

    final NotificationPanel panel;

    AvatarMenuListener(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        JPopupMenu menu = new JPopupMenu();

        JMenuItem bulkItem = new JMenuItem(LanguageManager.getInstance().translate("Bulk Sharing"));
        bulkItem.addActionListener(new BulkSharingAction(this));
        menu.add(bulkItem);

        // Opens the menu directly below the label, at x 0 and y equal to the label's current
        // height.
        menu.show(panel.avatarLabel, 0, panel.avatarLabel.getHeight());
    }
}
