/*
 * Opens the selected history entry on a double-click. The selected row is mapped to an item of the
 * HistoryTableModel, and that item's key and the table's level go to the Reloadable as an updated
 * or a deleted entry.
 */
package app.buy;

import com.jidesoft.grid.SortableTreeTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

class DoubleClickListener extends MouseAdapter {
    final Reloadable listener;
    final HistoryTreeTable table;

    DoubleClickListener(HistoryTreeTable table, Reloadable listener) {
        this.table = table;
        this.listener = listener;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Single clicks are ignored, and so is a double-click with nothing selected, when the row
        // is -1.
        if (e.getClickCount() == 2) {
            int row = table.treeTable.getSelectedRow();
            if (row >= 0) {
                TableModel model = table.treeTable.getModel();
                // The selected index is converted to the unwrapped model's row before it is read,
                // so sorting does not change which item is opened.
                if (model instanceof SortableTreeTableModel) {
                    SortableTreeTableModel sortableModel = (SortableTreeTableModel) model;
                    row = sortableModel.getActualRowAt(row);
                    model = sortableModel.getActualModel();
                }
                // The row index can address getItems directly because HistoryTableModel adds one
                // row per item in list order. Items of other change kinds, such as 'A', open
                // nothing.
                HistoryTableModel model2 = (HistoryTableModel) model;
                ElementPropertyBase diff = model2.getItems().get(row);
                if (diff.getChangeKind() == 'U') listener.openUpdated(diff.getKey(), table.level);
                else if (diff.getChangeKind() == 'D') listener.openDeleted(diff.getKey(), table.level);
            }
        }
    }
}
