/*
 * Table model built from a row array and column labels; it refuses edits to every cell, so a table
 * using it never opens an editor.
 */
package app.about;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel extends DefaultTableModel {
	final AboutPanel panel;
	
	NonEditableTableModel(AboutPanel panel, Object[][] memories, Object[] labels) {
		super(memories, labels);
		this.panel = panel;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
};
