/*
 * Button listener that closes the revert dialog through its revertAll method and ignores the
 * event's details.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertAllListener implements ActionListener {
    final RevertDialog owner;

    RevertAllListener(RevertDialog revertDialog) {
        this.owner = revertDialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.revertAll();
    }
}
