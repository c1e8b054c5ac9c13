/*
 * A table with a name column and an Action column, whose renderers and editor are tied to the
 * owning panel.
 */
package teamwork.ui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class PatternTable
	extends JTable
{
	final PatternTablePanel panel;
	private final int designColumn = 0;
	private final int actionColumn = 1;

	PatternTable(PatternTablePanel panel)
	{
		this.panel = panel;
		// The model is set before the columns are read, because JTable builds its column model
		// from the model. Indices 0 and 1 match the model's column order.
		this.setModel(new PatternTableModel(this));

		TableColumnModel columnModel = this.getColumnModel();
		TableColumn column = columnModel.getColumn(this.actionColumn);
		column.setCellRenderer(new ActionCellRenderer(panel));
		column.setCellEditor(new ActionCellEditor(panel));

		//Setup the cell renderer for first column
		//to render conflict items in red
		column = columnModel.getColumn(this.designColumn);
		column.setCellRenderer(new ConflictCellRenderer(panel));
	}
}
