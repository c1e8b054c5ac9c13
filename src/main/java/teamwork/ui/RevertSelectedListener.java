/*
 * Button listener that closes the revert dialog through its revertSelected method and ignores the
 * event's details.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertSelectedListener implements ActionListener {
    final RevertDialog owner;

    RevertSelectedListener(RevertDialog revertDialog) {
        this.owner = revertDialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.revertSelected();
    }
}
