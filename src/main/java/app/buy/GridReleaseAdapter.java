/*
 * For grids built without selection mode, a mouse release closes the popups of both grids and
 * starts editing column 0 of the selected ElementRow. It then commits and clears the paired grid's
 * edit and selection.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GridReleaseAdapter extends MouseAdapter {

    final AbstractElementGrid owner;

    GridReleaseAdapter(final AbstractElementGrid abstractElementGrid) {
        super();
        this.owner = abstractElementGrid;
    }

    public void mouseReleased(final MouseEvent mouseEvent) {
        if (owner.suppressSelection) {
            return;
        }
        // The paired grid's flag is held up while it is changed here and lowered in finally even
        // if a step throws.
        owner.parentGrid.setSuppressSelection(true);
        try {
            owner.closeEditor();
            owner.parentGrid.closeEditor();
            int row = owner.table.getSelectedRow();
            if (owner.table.getRowAt(row) instanceof ElementRow) {
                owner.table.editCellAt(row, 0);
            }
            if (owner.parentGrid.table.isEditing()) {
                owner.parentGrid.table.getCellEditor().stopCellEditing();
            }
            owner.parentGrid.clearGridSelection();
        } finally {
            owner.parentGrid.setSuppressSelection(false);
        }
    }
}
