/*
 * Relays each action event to the revision history panel's compareSelected call; the event object
 * itself is not consulted.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompareActionListener3 implements ActionListener {

    final RevisionHistoryPanel dialog;

    CompareActionListener3(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.compareSelected();
    }

}
