/*
 * A read-only two-column table model over a fixed row array: an icon column and a name column,
 * with row n reading array element n.
 */
package app.but;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

class ItemTableModel extends AbstractTableModel {
    /**
     * The same array is read by the find and copy actions, which turn table row indices directly
     * into positions in it.
     */
    public final RowItem[] items;
    public static final int COLUMN_ICON = 0;
    public static final int COLUMN_NAME = 1;

    public ItemTableModel(RowItem[] items) {
		this.items = items;
    }

    @Override
    public int getColumnCount() {
		return 2;
    }

    @Override
    public String getColumnName(int col) {
		String name = "";
		switch (col) {
		case COLUMN_ICON:
			name = "Icon";
			break;
		case COLUMN_NAME:
			name = "Name";
			break;
		}
		return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
		// Declaring Icon for column 0 makes JTable draw the image instead of its text; every other
		// column is treated as String.
		Class<?> c = String.class;
		switch (col) {
		case COLUMN_ICON:
			c = Icon.class;
			break;
		}
		return c;
    }

    @Override
    public int getRowCount() {
		return this.items.length;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
		return false;
    }

    @Override
    public Object getValueAt(int row, int col) {
		RowItem item = this.items[row];
		// A column other than icon or name yields an empty string.
		Object o = "";
		switch (col) {
		case COLUMN_ICON:
			o = item.icon;
			break;
		case COLUMN_NAME:
			o = item.name;
			break;
		}
		return o;
    }

    /**
     * Writes are ignored, matching isCellEditable, which returns false for every cell.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }
}
