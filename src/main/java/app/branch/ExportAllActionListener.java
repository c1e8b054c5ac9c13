/*
 * Relays each action event to the revision history panel's exportAllRevisions call; the event
 * carries nothing that this listener uses.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportAllActionListener implements ActionListener {

    final RevisionHistoryPanel dialog;

    ExportAllActionListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.exportAllRevisions();
    }

}
