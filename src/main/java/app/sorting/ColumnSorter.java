package app.sorting;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Listens to a table's header: a click with the left button on a column header sorts the table by
 * that column (its model index), as the subclass does it.
 */
public abstract class ColumnSorter extends MouseAdapter {

	protected final JTable table;

	protected ColumnSorter(JTable table) {
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) {
			return;
		}
		int viewColumn = table.getTableHeader().columnAtPoint(e.getPoint());
		if (viewColumn >= 0) {
			sortByColumn(table.convertColumnIndexToModel(viewColumn));
		}
	}

	protected abstract void sortByColumn(int column);
}
