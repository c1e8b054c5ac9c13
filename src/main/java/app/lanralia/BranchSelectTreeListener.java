/*
 * Runs on each tree selection change, so the branch selection dialog rechecks whether its Select
 * button should be enabled.
 */
package app.lanralia;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class BranchSelectTreeListener implements TreeSelectionListener {
    private final BranchSelectDialog owner;

    BranchSelectTreeListener(BranchSelectDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        owner.updateSelectState();
    }
}
