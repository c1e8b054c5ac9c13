/*
 * Forwards every click from the Add File/Folder button to the owning FileActionBar's onAddFile
 * hook; the event object is not used.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFileListener implements ActionListener {
    final FileActionBar owner;

    AddFileListener(FileActionBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onAddFile();
    }
}
