/*
 * Passes the cancel button's click to the URL delete dialog, which then closes its host dialog.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveUrlBranchCancelListener implements ActionListener {
    private final RemoveUrlBranchDialog owner;

    RemoveUrlBranchCancelListener(RemoveUrlBranchDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
