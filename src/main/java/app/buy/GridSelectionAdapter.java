/*
 * For grids built in selection mode, a mouse release starts editing column 1 and closes both
 * popups. It then copies the selected rows' ids into the paired grid's selection. When exactly one
 * ElementRow is selected, it opens its popup.
 */
package app.buy;

import com.jidesoft.grid.Row;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import app.details.MetaElement;

class GridSelectionAdapter extends MouseAdapter {

    final AbstractElementGrid owner;

    GridSelectionAdapter(final AbstractElementGrid abstractElementGrid) {
        super();
        this.owner = abstractElementGrid;
    }

    public void mouseReleased(final MouseEvent event) {
        if (owner.suppressSelection) {
            return;
        }
        int row = owner.table.getSelectedRow();
        if (row >= 0) {
            // Row -1 means no selection, so no edit is started.
            owner.table.editCellAt(row, 1);
        }
        owner.closeEditor();
        owner.parentGrid.closeEditor();
        owner.parentGrid.setSuppressSelection(true);
        try {
            owner.parentGrid.clearGridSelection();
            List<String> selectedIds = new ArrayList<String>();
            int[] rows = owner.table.getSelectedRows();
            if (rows != null) {
                for (int r : rows) {
                    Row rowElem = owner.table.getRowAt(r);
                    if (rowElem instanceof Labeled2) {
                        selectedIds.add(((Labeled2) rowElem).getRowId());
                    }
                }
                // Selects the same rows by id in the paired grid, after its old selection was
                // cleared above.
                owner.parentGrid.selectRowsById(selectedIds.toArray(new String[selectedIds.size()]));
                if (rows.length == 1) {
                    Row rowElem = owner.table.getRowAt(rows[0]);
                    if (rowElem instanceof ElementRow) {
                        ElementItem elementItem = ((ElementRow) rowElem).getValueCell();
                        // Detail elements open the popup in both grids. MetaElement rows open it
                        // only here, since they exist in just this grid's revision.
                        if (elementItem.isDetail()) {
                            String id = elementItem.getElement().getElementId();
                            owner.openEditorFor(id);
                            owner.parentGrid.openEditorFor(id);
                        } else if (elementItem.getElement() instanceof MetaElement) {
                            String id = elementItem.getElement().getElementId();
                            owner.openEditorFor(id);
                        }
                    }
                }
            } else {
                owner.parentGrid.clearGridSelection();
            }
        } finally {
            owner.parentGrid.setSuppressSelection(false);
        }
    }
}
