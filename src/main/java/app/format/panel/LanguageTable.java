/*
 * A property table in which the cell at row 0, column 1 is never editable, while all other cells
 * follow the base table.
 */
package app.format.panel;

class LanguageTable extends v.tables.PropertyTable
{
	final NicknameDialogs owner;
	
	LanguageTable(NicknameDialogs owner_, String name_, String[] keys_)
	{
		super(name_, keys_);
		owner = owner_;
	}
	
	

	public boolean isCellEditable(int row, int col)
	{
		if (row == 0 && col == 1)
		{
			return false;
		}
		return super.isCellEditable(row,col);
	}
}
