package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of the synchronize-path dialog: keeps the edited path.
 */
class ReloadActionListener implements ActionListener {

    final SyncPathDialog owner;

    ReloadActionListener(SyncPathDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.applyPath();
    }
}
