/*
 * Calls the panel's updateDetails on every list selection event, including those still adjusting,
 * so it may run several times per drag.
 */
package app.branch;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionRefreshListener implements ListSelectionListener {

    final RevisionHistoryPanel dialog;

    ListSelectionRefreshListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        dialog.updateDetails();
    }

}
