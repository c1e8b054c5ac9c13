/*
 * Passes the cancel button's click to the owning branch selection dialog, which closes with result
 * 2.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BranchSelectCancelListener implements ActionListener {
    private final BranchSelectDialog owner;

    BranchSelectCancelListener(BranchSelectDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
