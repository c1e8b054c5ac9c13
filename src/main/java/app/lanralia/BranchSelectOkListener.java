/*
 * Passes the Select button's click to the branch selection dialog, which accepts only a URL the
 * source knows as a branch.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BranchSelectOkListener implements ActionListener {
    private final BranchSelectDialog owner;

    BranchSelectOkListener(BranchSelectDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.select();
    }
}
