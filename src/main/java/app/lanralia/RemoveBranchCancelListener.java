/*
 * Passes the cancel button's click to the remove-branch dialog, which closes its host with result
 * 2.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveBranchCancelListener implements ActionListener {
    private final RemoveBranchDialog owner;

    RemoveBranchCancelListener(RemoveBranchDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
