/*
 * Exposes the panel's conflict array as two columns. Column 0 holds the entry's base name; column
 * 1 holds the FileEntry itself, so the action renderer and editor can read its state and mode.
 * Only action cells of entries in state 3 are editable.
 */
package app.branch;

import javax.swing.table.AbstractTableModel;

import app.commit.FileEntry;
import app.i18n.LanguageManager;

/**
 * Model of a table to display pattern conflicts and their actions.
 */
class ConflictTableModel extends AbstractTableModel
{
	final ConflictTable table;
	private final String[] columnNames =
		new String[]{LanguageManager.getInstance().translate("Design Pattern"), 
            LanguageManager.getInstance().translate("Action")};
	private final Class[] columnClasses = new Class[]{String.class, FileEntry.class};
	private FileEntry[] conflicts;

	public ConflictTableModel(ConflictTable table)
	{
		this.table = table;
		// The model shares the panel's array rather than copying it, so modes set by applyAction
		// show on the next repaint.
		final FileEntry[] rows = table.panel.conflicts;
		this.conflicts = rows;
	}

	public int getColumnCount()
	{
		return 2;
	}

	public int getRowCount()
	{
		return conflicts == null? 0: conflicts.length;
	}

	public String getColumnName(final int column)
	{
		return columnNames[column];
	}

	public Class getColumnClass(final int column)
	{
		return columnClasses[column];
	}

	public Object getValueAt(final int row, final int column)
	{
		final FileEntry item = conflicts[row];
		Object v = null;
		switch(column)
		{
		case 0:
			v = item.getBaseName();
			break;

		// Any column other than 0 returns the whole entry.
		default:
			v = item;
			break;
		}
		return v;
	}

	public boolean isCellEditable(int row, int column)
	{
		if(column == 1)
		{
			return conflicts[row].getState() == 3;
		}
		return false;
	}
}
