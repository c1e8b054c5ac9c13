/*
 * Flattens a ChangeList into table rows, one ResultRow for each status entry of each outcome. It
 * shows them in three columns: severity, source element and action name. The rows are built once
 * in the constructor and are never replaced. The column values have exactly the types that the
 * severity, source and action renderers cast to.
 */
package refactor.preview;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.RefactoringStatusEntry;

import refactor.rename.ChangeList;
import refactor.rename.ChangePreview;
import refactor.rename.RenameOutcome;

/**
 * Encapsulates the data for the ResultTable
 *
 */
class ResultTableModel extends AbstractTableModel
{

	private final ResultRow[] rows;
	
	public ResultTableModel(ChangeList changes)
	{
		// Populate table
		ArrayList items = new ArrayList();
		RenameOutcome[] outcomes = changes.toArray();
		for (int change = 0; change < outcomes.length; change++)
		{
			RenameOutcome outcome = outcomes[change];
			IJavaElement elem = outcome.getElement();
			String name = outcome.getName();
			RefactoringStatus status = outcome.getStatus();
			ChangePreview changeItems[] = outcome.getChanges();
				
			RefactoringStatusEntry entries[] = status.getEntries();
			// An outcome with no entries adds no row. For example, outcomes with 2 and 0 entries
			// give two rows, and both share the first outcome's changeItems array.
			if (entries != null)
			{
				for (int msg = 0; msg < entries.length; msg++)
				{
					items.add(new ResultRow(elem,name,entries[msg],changeItems));
				}
			}
		}			


		rows = (ResultRow[]) items.toArray(new ResultRow[items.size()]);
	}
			
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return 3;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount()
	{
		return rows.length;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return " "; // Status
			case 1:
				return "Source";
			case 2:
				return "Action";
			default:
				// Other indexes fall back to AbstractTableModel's default letter names.
				return super.getColumnName(column);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// rowIndex must lie between 0 and getRowCount()-1, otherwise the array access throws.
		ResultRow row = rows[rowIndex];
		switch (columnIndex)
		{
			case 0:
				// Severity
				return new Integer(row.getEntry().getSeverity());
			case 1:
				// Item
				return row.getElement();
			case 2:
				// Action
				return row.getName();
			default:
				return null;
		}
	}

	/**
	 * @param selectedRow the index of the row
	 * @return the row at the given index
	 */
	ResultRow getRow(int selectedRow)
	{
		return rows[selectedRow];
	}
}
