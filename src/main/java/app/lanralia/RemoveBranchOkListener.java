/*
 * Passes the OK button's click to the remove-branch dialog, which confirms and deletes the
 * selected branch.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveBranchOkListener implements ActionListener {
    private final RemoveBranchDialog owner;

    RemoveBranchOkListener(RemoveBranchDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.deleteBranch();
    }
}
