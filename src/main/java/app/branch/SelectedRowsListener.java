/*
 * Passes the revision table's selected row indices, with the panel's revision list model, to a
 * callback whenever the selection settles.
 */
package app.branch;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectedRowsListener implements ListSelectionListener {

    final RevisionSelectionHandler callback;

    final RevisionHistoryPanel dialog;

    SelectedRowsListener(RevisionHistoryPanel dialog, RevisionSelectionHandler callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Events still adjusting, as during a drag, are skipped so the callback runs once per
        // finished change.
        if (!e.getValueIsAdjusting()) {
            callback.onSelectionChanged(dialog.revisionListModel, dialog.revisionTable.getSelectedRows());
        }
    }

}
