/*
 * Forwards a press of the From browse button to RevisionMergePanel.browseFrom, which fills the
 * from side from history.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FromBrowseListener implements ActionListener {
    final RevisionMergePanel owner;

    FromBrowseListener(final RevisionMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.browseFrom();
    }

}
