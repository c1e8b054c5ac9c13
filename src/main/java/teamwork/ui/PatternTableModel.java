/*
 * A read-only table model over the set's items. Column 0 shows the item's base name, and column 1
 * hands the item itself to the action renderer and editor.
 */
package teamwork.ui;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.model8.FileItem;

class PatternTableModel
	extends AbstractTableModel
{
	/**
	 * Headers are translated once, when the model is built.
	 */
	private final String[] columnNames=
	{
		LanguageManager.getInstance().translate("Design Pattern") ,
		LanguageManager.getInstance().translate("Action")
	};

	private final Class[] columnClasses=
	{
		String.class ,
		FileItem.class
	};
	
	private FileItem[] patterns;
	final PatternTable table;

	public PatternTableModel(PatternTable table)
	{
		this.table = table;
		// The panel must already hold its pattern set; its constructor sets it before building the
		// table.
		this.patterns = table.panel.patternSet.toArray();
	}

	public int getColumnCount()
	{
		return 2;
	}

	public int getRowCount()
	{
		return this.patterns == null ?
			0:
			this.patterns.length;
	}

	@Override
	public String getColumnName(int column)
	{
		return this.columnNames[column];
	}

	@Override
	public Class getColumnClass(int column)
	{
		return this.columnClasses[column];
	}

	public Object getValueAt(int row, int column)
	{
		FileItem pt = this.patterns[row];
		Object objValue = null;

		switch ( column )
		{
			case 0:
				objValue = pt.getBaseName();
				break;
			default:
				objValue = pt;
				break;
		}

		return objValue;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		if ( col == 1 )
			return this.patterns[row].getKind() == 3;
		return false;
	}
}
