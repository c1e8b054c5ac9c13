package app.binding;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import app.command.CommandCallback;

/**
 * Run after the undo or redo of a list's command: the list's rows are reloaded and the rows that
 * were selected when the command was recorded are selected again, as far as the list still has
 * them.
 */
public class TableSelectionHandler extends CommandCallback {

	private final JTable table;
	private final int[] rows;

	public TableSelectionHandler(JTable table, Object model) {
		super(model, null);
		this.table = table;
		this.rows = table.getSelectedRows();
	}

	@Override
	public void restore(boolean undone) {
		if (target instanceof AbstractTableModel) {
			((AbstractTableModel) target).fireTableDataChanged();
		}
		table.clearSelection();
		for (int row : rows) {
			if (row < table.getRowCount()) {
				table.getSelectionModel().addSelectionInterval(row, row);
			}
		}
	}
}
