package v.tables;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table of named values: a row for each key, the key in the first column and its value, which
 * may be edited, in the second, headed by the table's name.
 */
public class PropertyTable extends JTable {

    public PropertyTable(String name, String[] keys) {
        DefaultTableModel model = new DefaultTableModel(new Object[] { "", name }, 0);
        for (String key : keys) {
            model.addRow(new Object[] { key, null });
        }
        setModel(model);
        setName(name);
    }

    /** Only the values may be edited. */
    @Override
    public boolean isCellEditable(int row, int col) {
        return col == 1;
    }
}
