/*
 * Forwards a button press to RevisionMergePanel.acceptNormal, which stores result code 0 and
 * closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptListener implements ActionListener {
    final RevisionMergePanel owner;

    AcceptListener(final RevisionMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.acceptNormal();
    }

}
