/*
 * Runs on each tree selection change in the remove-branch dialog, which then recomputes whether
 * its OK button is enabled.
 */
package app.lanralia;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class BranchSelectionListener implements TreeSelectionListener {
    private final RemoveBranchDialog owner;

    BranchSelectionListener(RemoveBranchDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        owner.updateOkState();
    }
}
