/*
 * Forwards a button press to RevisionMergePanel.acceptAlternate, which stores result code 2 and
 * closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptAlternateListener implements ActionListener {
    final RevisionMergePanel owner;

    AcceptAlternateListener(final RevisionMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.acceptAlternate();
    }

}
