package clearcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that passes the current item of an update action to the commit
 * handler of the owning VCS.
 */
class ClearCaseUpdateListener implements ActionListener {
    final ClearCaseUpdateAction owner;

    ClearCaseUpdateListener(ClearCaseUpdateAction a) {
        this.owner = a;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Tells the commit handler the item last passed to updateProject is still being worked on,
        // which restarts its wait.
        owner.owner.getCommitHandler().markUpdated(owner.currentItem);
    }
}
