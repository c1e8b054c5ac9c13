/*
 * Table model over row and column vectors that refuses edits to every cell, so the results are
 * view-only.
 */
package app.selrinor;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel extends DefaultTableModel {
	
	final ResultPanel host;

	ReadOnlyTableModel(ResultPanel host, Vector data, Vector columnNames) {
		super(data, columnNames);
		this.host = host;
	}

	@Override
	public boolean isCellEditable(int x, int y) {
		return false;
	}

}
