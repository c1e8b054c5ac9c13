/*
 * Reacts to selection changes in one viewer's table. It starts editing column 4 of the selected
 * row and clears the selection and any open edit in every other registered table.
 */
package app.notifications.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {
    
    final ViewerRow row;
    final TableRegistry tables;
    
    RowSelectionListener(ViewerRow row, TableRegistry tables) {
        this.row = row;
        this.tables = tables;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        int selectedRow = row.table.getSelectedRow();
        // getSelectedRow returns -1 once the selection is cleared, including when another table's
        // listener clears this one, so that case does nothing.
        if( selectedRow >= 0 ) {
            row.table.editCellAt(selectedRow, 4);
            tables.clearOtherSelections(row.table);
        }
    }
}
