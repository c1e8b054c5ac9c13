/*
 * Runs on every tree selection change, so the delete panel enables OK only while a folder is
 * selected.
 */
package app.lanralia;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class DeleteBranchTreeListener implements TreeSelectionListener {
    private final BranchDeletePanel owner;

    DeleteBranchTreeListener(BranchDeletePanel owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        owner.updateDeleteState();
    }
}
