/*
 * Holds history rows and column names in a DefaultTableModel and refuses edits to every cell;
 * owner is only stored.
 */
package app.branch;

import javax.swing.table.DefaultTableModel;

class HistoryTableModel extends DefaultTableModel {
    final HistoryDialog2 owner;
    
    HistoryTableModel(final HistoryDialog2 owner, Object[][] data, Object[] names) {
        super(data, names);
        this.owner = owner;
    }
    
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
