/*
 * Passes the OK button's click to the URL delete dialog, which validates the URL, confirms and
 * deletes.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveUrlBranchOkListener implements ActionListener {
    private final RemoveUrlBranchDialog owner;

    RemoveUrlBranchOkListener(RemoveUrlBranchDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.deleteBranch();
    }
}
