package app.license.ui;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for the license usage table that reports every cell as not editable. The table
 * therefore never starts a cell editor, and rows change only through model calls such as addRow
 * and removeRow.
 */
class ReadOnlyTableModel extends DefaultTableModel {
	
	final LicensePanel panel;

	ReadOnlyTableModel(LicensePanel panel, Object[] columnNames, int rowCount) {
		
		super(columnNames, rowCount);
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		return false;
	}
}
