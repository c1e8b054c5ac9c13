package app.requirement.list;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listener that causes the detail panel to be updated when the
 * selected row is changed in the table model.
 *
 */
class TableChangeListener implements TableModelListener {

    final RequirementListPanel owner;

    TableChangeListener(final RequirementListPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(final TableModelEvent e) {
        // Reacts only to a one-row change that touches the selected view row; the view row is
        // compared with the model row as is.
        if (e.getFirstRow() == e.getLastRow() && e.getFirstRow() == owner.table.getSelectedRow()) {
            // The busy flag is cleared only if it was clear before, keeping an enclosing busy
            // state intact.
            final boolean wasBusy = owner.busyFlag.isBusy();
            owner.busyFlag.setBusy(true);
            try {
                owner.detailPanel.setElement(owner.findSingleSelection());
            } finally {
                if (!wasBusy)
                    owner.busyFlag.setBusy(false);
            }
        }
    }

}
