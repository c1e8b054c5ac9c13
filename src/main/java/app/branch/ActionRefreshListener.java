/*
 * Relays each action event to the revision history panel's openSelectedRevision call; the event
 * object itself is never examined.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRefreshListener implements ActionListener {

    final RevisionHistoryPanel dialog;

    ActionRefreshListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.openSelectedRevision();
    }

}
