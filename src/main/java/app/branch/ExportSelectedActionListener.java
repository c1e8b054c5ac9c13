/*
 * Relays each action event to the revision history panel's exportSelectedRevisions call; the event
 * is ignored, so every source gives the same call.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportSelectedActionListener implements ActionListener {

    final RevisionHistoryPanel dialog;

    ExportSelectedActionListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.exportSelectedRevisions();
    }

}
