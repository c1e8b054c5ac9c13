/*
 * Serves a fixed MergeRow array as a read-only five-column table. It takes its headers from
 * MergeTablePanel.COLUMN_NAMES and maps each column index to one MergeRow getter.
 */
package app.conflict;

import javax.swing.table.DefaultTableModel;

class MergeTableModel extends DefaultTableModel {

    private final MergeRow[] rows;
    final MergeTablePanel panel;

    public MergeTableModel(MergeTablePanel panel, MergeRow[] rows) {
        this.panel = panel;
        this.rows = rows;
    }

    public int getColumnCount() {
        return MergeTablePanel.COLUMN_NAMES.length;
    }

    public String getColumnName(int columnIn) {
        int column = columnIn;
        return MergeTablePanel.COLUMN_NAMES[column];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getRowCount() {
        // A null array counts as an empty table.
        return rows == null ? 0 : rows.length;
    }

    public Object getValueAt(int rowIndex, int columnIn) {
        Object result = null;
        int row = rowIndex;
        int column = columnIn;
        MergeRow mergeRow = rows[row];
        // Columns 0 to 4 follow the COLUMN_NAMES order; any other index yields null.
        switch (column) {
            case 0:
                result = mergeRow.getName();
                break;
            case 1:
                result = mergeRow.getLabel();
                break;
            case 2:
                result = mergeRow.getCurrentValue();
                break;
            case 3:
                result = mergeRow.getOriginalValue();
                break;
            case 4:
                result = mergeRow.getConflictValue();
                break;
        }
        return result;
    }

    /**
     * Exposes the backing array so MergeTablePanel can turn selected row indexes into MergeRow
     * objects.
     */
    public MergeRow[] getRows() {
        return rows;
    }
}
