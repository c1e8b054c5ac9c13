/*
 * Forwards a press of the To browse button to RevisionMergePanel.browseTo, which fills the to side
 * from history.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToBrowseListener implements ActionListener {
    final RevisionMergePanel owner;

    ToBrowseListener(final RevisionMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.browseTo();
    }

}
