package app.notification;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

/**
 * Read-only four-column table model over an array of TaggedValueRow, with translated headers; a
 * null array gives an empty table.
 */
class TaggedValueTableModel extends AbstractTableModel {
   
    private static final int NAME_COLUMN = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int VALUE_COLUMN = 2;
    private static final int MULTIPLICITY_COLUMN = 3;
    
    /**
     * Its order must match the column index constants above.
     */
    private final String[] columnNames;
    private final TaggedValueRow[] rows;
    
    public TaggedValueTableModel(TaggedValueRow[] rows) {
        this.rows = rows;
        LanguageManager manager = LanguageManager.getInstance();
        columnNames = new String[] {
            manager.translate("Name"),
            manager.translate("Type"),
            manager.translate("Value"),
            manager.translate("Multiplicity"),
        };
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column holds String, matching the row fields.
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getRowCount() {
        // A null array counts as zero rows, so nothing calls getValueAt on it.
        return rows != null ? rows.length : 0;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Any column outside 0 to 3 yields null, and rowIndex must be within the array.
     */
    public Object getValueAt(int rowIndex, int col) {
        Object value = null;
        TaggedValueRow row = rows[rowIndex];
        if (col == NAME_COLUMN) {
            value = row.name;
        } else if (col == TYPE_COLUMN) {
            value = row.type;
        } else if (col == VALUE_COLUMN) {
            value = row.value;
        } else if (col == MULTIPLICITY_COLUMN) {
            value = row.multiplicity;
        }
        return value;
    }
    
}
