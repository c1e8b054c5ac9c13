/*
 * Listener for the Instant Reverse item that calls showProperties on the owner's tree; the cast
 * holds because RevisionChooser adds the item only for a ClassBrowser.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.browser3.ClassBrowser;

class InstantReverseListener implements ActionListener {
    final RevisionChooser owner;

    InstantReverseListener(RevisionChooser owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ((ClassBrowser) this.owner.tree).showProperties();
    }
}
