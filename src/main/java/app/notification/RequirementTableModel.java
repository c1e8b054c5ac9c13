/*
 * Read-only table model over an array of RequirementRow, with three translated columns: name, ID
 * and kind. A null array gives an empty table.
 */
package app.notification;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

class RequirementTableModel extends AbstractTableModel {
	private final String[] columnNames;
	private final RequirementRow[] rows;
	private static final int NAME_COLUMN=0;
	private static final int ID_COLUMN=1;
	private static final int KIND_COLUMN=2;

	public RequirementTableModel(RequirementRow[] rows) {
		super();
		this.rows=rows;

		LanguageManager manager=LanguageManager.getInstance();
		columnNames=new String[]{manager.translate("Name"),manager.translate("ID"),manager.translate("Kind")};
	}
	
	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}
	
	@Override
	public Class<?> getColumnClass(int cI) {
		return String.class;
	}
	
	@Override
	public boolean isCellEditable(int rI, int cI) {
		return false;
	}

	public int getRowCount() {
		// A null array counts as zero rows, so the table shows nothing and never reads rows.
		return rows!=null?rows.length:0;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		String result=null;
		// The row is read before the column is checked; any column index other than 0 to 2 yields
		// null.
		RequirementRow row=rows[rowIndex];
		if(columnIndex==NAME_COLUMN)
			result=row.name;
		else if(columnIndex==ID_COLUMN)
			result=row.id;
		else if(columnIndex==KIND_COLUMN)
			result=row.kind;
		return result;
	}

}
