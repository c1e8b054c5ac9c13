/*
 * On mouse release in a read-only tree table, finishes any cell edit in the parent table's grid
 * and clears the parent's selection.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditStopListener extends MouseAdapter {
    final SelectableTreeTable owner;

    EditStopListener(SelectableTreeTable owner1) {
        owner = owner1;
    }

    public void mouseReleased(MouseEvent e) {
        // Returns early while this table's suppressed flag is set.
        if (owner.suppressed)
            return;

        // The parent's flag is set around the changes so the parent's release listeners return
        // early, and cleared in finally even if stopping the edit throws.
        owner.parent.setSuppressed(true);
        try {
            if (owner.parent.grid.isEditing())
                owner.parent.grid.getCellEditor().stopCellEditing();
            owner.parent.deselectAll();
        } finally {
            owner.parent.setSuppressed(false);
        }
    }
}
