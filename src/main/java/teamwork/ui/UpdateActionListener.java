package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the synchronize-path dialog: leaves the stored path as it was.
 */
class UpdateActionListener implements ActionListener {

    final SyncPathDialog owner;

    UpdateActionListener(SyncPathDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.cancelPath();
    }
}
