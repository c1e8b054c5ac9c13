/*
 * Adds a third column after the icon (0) and name (1) columns of ProjectTableModel2; it shows the
 * message of MessageResult rows and stays empty for other results.
 */
package app.branch;

import app.checkin.serial.MessageResult;
import app.checkin.serial.ResultBase;
import app.i18n.LanguageManager;

public class DiagramTableModel extends ProjectTableModel2
{
	public final int diagramColumn;

	public DiagramTableModel ()
	{
		// 3 is the maxLength that the parent passes to its icon provider for every icon cell.
		super (3);
		diagramColumn = nextColumn ();
	}

	public String getColumnName (int column)
	{
		if (column == diagramColumn)
			return LanguageManager.getInstance ().translate ("Diagram");
		return super.getColumnName (column);
	}

	public Object getValueAt (int row, int column)
	{
		if (column == diagramColumn)
		{
			ResultBase result = itemAt (row);
			if (result instanceof MessageResult)
				return ((MessageResult) result).getMessage ();
			else
				return null;
		}
		return super.getValueAt (row, column);
	}
}
