/*
 * Relays each action event to the revision history panel's revertSelected call; the event object
 * itself is not examined here.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertActionListener implements ActionListener {

    final RevisionHistoryPanel dialog;

    RevertActionListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.revertSelected();
    }

}
