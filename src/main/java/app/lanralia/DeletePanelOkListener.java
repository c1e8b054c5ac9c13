/*
 * Passes the OK button's click to the delete panel, which confirms and then asks the model to
 * delete.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePanelOkListener implements ActionListener {
    private final BranchDeletePanel owner;

    DeletePanelOkListener(BranchDeletePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.deleteBranch();
    }
}
