/*
 * Menu action that asks the NotificationPanel held by its AvatarMenuListener to show the bulk
 * sharing dialog.
 */
package app.notifications.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BulkSharingAction implements ActionListener {

    final AvatarMenuListener menuListener;

    BulkSharingAction(AvatarMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        menuListener.panel.showBulkSharingDialog();
    }
}
