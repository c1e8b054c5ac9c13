/*
 * Forwards every click from the Show in Folder button to the owning FileActionBar's onShowInFolder
 * hook; the event object is not used.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowInFolderListener implements ActionListener {
    final FileActionBar owner;

    ShowInFolderListener(FileActionBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onShowInFolder();
    }
}
