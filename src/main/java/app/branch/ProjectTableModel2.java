/*
 * Table model over an array of ResultBase rows, with an icon column and a name column numbered by
 * nextColumn in constructor order, so a subclass can append more. The icon cell is a LabeledIcon
 * built from the row's error message and a one-letter status, and the name cell is the row's
 * from-revision.
 */
package app.branch;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.ResultBase;
import app.conflict.IconProvider;
import app.i18n.LanguageManager;

public class ProjectTableModel2 extends AbstractTableModel
{
	public final int iconColumn;
	public final int nameColumn;

	private int columnCount = 0;
	private final int maxLength;

	public ProjectTableModel2 (int maxLength)
	{
		this.maxLength = maxLength;
		iconColumn = nextColumn ();
		nameColumn = nextColumn ();
	}

	protected final int nextColumn ()
	{
		// Returns the current count and then raises it, so the constructor gets 0 and 1 and a
		// subclass that calls it next gets 2; getColumnCount then reports the total.
		return columnCount ++;
	}

	public Class getColumnClass (int column)
	{
		if (column == iconColumn)
			return LabeledIcon.class;
		return String.class;
	}

	public String getColumnName (int column)
	{
		if (column == nameColumn)
			return LanguageManager.getInstance ().translate ("Name");
		else if (column == iconColumn)
			return " ";
		else
			return null;
	}

	private IconProvider formatter = new IconProvider ();
	private ResultBase [] items = null;

	public int getColumnCount ()
	{
		return columnCount;
	}

	public int getRowCount ()
	{
		return items == null ? 0 : items.length;
	}

	public Object getValueAt (int row, int column)
	{
		String name = null;
		ResultBase item = items [row];

		if (column == iconColumn)
		{
			// The flags are checked in this order, so a row that is both merged and in error gets
			// 'U'; a row with none of the three flags gets a space.
			int type = ' ';
			if (item.isMerged ())
				type = 'U';
			else if (item.isCancelled ())
				type = 'A';
			else if (item.isError ())
				type = 'D';
			return new LabeledIcon (item.getErrorMessage (),
				formatter.getIcon (item.getErrorMessage (),
				maxLength, (char) type));
		}
		else if (column == nameColumn)
			name = item.getFromRevision ();

		return name;
	}

	public void setItems (ResultBase [] items)
	{
		this.items = items;
	}

	protected final ResultBase itemAt (int index)
	{
		return items [index];
	}
}
