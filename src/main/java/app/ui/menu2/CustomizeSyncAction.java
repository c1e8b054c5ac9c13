package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the code synchronization settings.
 */
class CustomizeSyncAction implements ActionListener {
    final TreeContextMenu2 owner;

    CustomizeSyncAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.customizeCodeSynchronization();
    }
}
