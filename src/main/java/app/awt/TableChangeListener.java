package app.awt;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Refreshes the detail pane when the selected row changes.
 */
class TableChangeListener implements TableModelListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    TableChangeListener(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the detail pane for the updated row.
     */
    public void tableChanged(TableModelEvent evt) {
        // Only single-row updates to the selected row reload the details; multi-row or structural
        // events are ignored.
        if ((evt.getFirstRow() == evt.getLastRow()) &&
        (evt.getFirstRow() == owner.table.getSelectedRow())) {
            // Holding the lock stops a combo box inside the detail pane from triggering menu
            // actions while it is filled.
            final boolean locked = owner.updateLock.isLocked();
            owner.updateLock.setLocked(true);
            try {
                owner.detailPane.setUseCase(owner.getSelectedUseCase());
            }
            finally {
                if (!locked) owner.updateLock.setLocked(false);
            }
        }
    }

}
