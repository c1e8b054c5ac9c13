/*
 * Passes the cancel button's click to the delete panel, which closes it with result 2.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePanelCancelListener implements ActionListener {
    private final BranchDeletePanel owner;

    DeletePanelCancelListener(BranchDeletePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
