/*
 * Forwards every click from the New Folder button to the owning FileActionBar's onNewFolder hook;
 * the event object is not used.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderListener implements ActionListener {
    final FileActionBar owner;

    NewFolderListener(FileActionBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onNewFolder();
    }
}
