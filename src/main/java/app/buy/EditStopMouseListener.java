/*
 * On mouse release in a history table, ends any editing in the linked parent table and clears that
 * table's selection.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditStopMouseListener extends MouseAdapter {
    final HistoryTreeTable owner;

    EditStopMouseListener(HistoryTreeTable owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (owner.busy) return; // skip while the linked table is updating this one
        // The parent is marked busy while this runs, and reset in finally even on error, so its
        // own listeners skip their work. The parent must have been set through setParent before
        // any release.
        owner.parent.setBusy(true);
        try {
            if (owner.parent.treeTable.isEditing()) {
                owner.parent.treeTable.getCellEditor().stopCellEditing();
            }
            owner.parent.clearSelection();
        }
        finally {
            owner.parent.setBusy(false);
        }

    }
}
