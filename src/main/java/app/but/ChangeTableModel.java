/*
 * Read-only Swing table model over a ChangeRow array: icon, label, new, original and optional
 * conflict text map to fixed column indices, and no cell can be edited.
 */
package app.but;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

class ChangeTableModel extends AbstractTableModel
{
	/**
	 * FindAction and the copy actions read this array directly, using the table's selected row
	 * index.
	 */
	final public ChangeRow[] rows;
	// Control Column visibility
	private final boolean showConflict;
	 
	// Columns
	static public final int COLUMN_ICON=0;
	static public final int COLUMN_NAME=COLUMN_ICON+1;
	static public final int COLUMN_NEW=COLUMN_NAME+1;
	static public final int COLUMN_ORIG=COLUMN_NEW+1;
	/**
	 * Must stay the last column, because getColumnCount drops only the final column when
	 * showConflict is false.
	 */
	static public final int COLUMN_CONFLICT=COLUMN_ORIG+1; // Last Column

	/**
	 * Construct a Table Row Model for the ChangeRows Provided.
	 * 
	 * @param rows
	 *            - rows to show
	 * @param showConflict
	 *            - if true, the conflict column is added
	 */
	public ChangeTableModel(ChangeRow[] rows, boolean showConflict)
	{
		this.rows=rows;
		this.showConflict=showConflict;
	}
	
	@Override
	public int getColumnCount()
	{
		// Example: COLUMN_ORIG is 3, so there are 4 columns without conflicts and 5 with them.
		return COLUMN_ORIG+1+((showConflict) ? 1 : 0);
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
		case COLUMN_ICON  		: return "Icon";
		case COLUMN_NAME 		: return "Name";
		case COLUMN_NEW	 		: return "New";
		case COLUMN_ORIG		: return "Orig";
		case COLUMN_CONFLICT	: return "Conflict";
		default			  		: return "";
		}
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		switch(columnIndex)
		{
		case COLUMN_ICON	 	: return Icon.class;
		// Every column except the icon column holds text.
		default: return String.class;
		}
	}

	@Override
	public int getRowCount()
	{
		return rows.length;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		ChangeRow row=rows[rowIndex];
		
		switch (columnIndex)
		{
		case COLUMN_ICON  		: return row.icon;
		case COLUMN_NAME 		: return row.label;
		case COLUMN_NEW	 		: return row.newValue;
		case COLUMN_ORIG		: return row.origValue;
		case COLUMN_CONFLICT	: return row.conflictValue;
		// Out-of-range columns show an empty string instead of failing.
		default			  		: return "";
		}
	}
	
	/**
	 * Does nothing, which matches isCellEditable returning false for every cell.
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}	
}
