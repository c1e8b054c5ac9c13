package app.branch;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table for showing conflicts and resolutions.
 */
class ConflictTable extends JTable
{
	/**
	 * Column 0 shows the pattern name with status colour; column 1 holds the action editor.
	 */
	private final int patternColumn = 0;
	private final int actionColumn = 1;
	final ConflictPanel panel;
	
	ConflictTable(ConflictPanel panel)
	{
		this.panel = panel;
		// Configure the model.
		setModel(new ConflictTableModel(this));
		
		// Configure the renderer and editor for the action column.
		TableColumnModel tcm = getColumnModel();

		TableColumn ac = tcm.getColumn(actionColumn);
		ac.setCellRenderer(new ActionLabelRenderer(panel));
		ac.setCellEditor(new ActionCellEditor(panel));
		
		tcm.getColumn(patternColumn).setCellRenderer(new StatusCellRenderer(panel));
	}
}
