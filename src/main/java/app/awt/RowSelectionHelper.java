/*
 * Restores a table selection after rows are rebuilt or re-sorted. The constructor records which
 * rows hold any of the preselected elements. selectRows later finds those row objects in the
 * sorted array, selects their indices and, if asked, scrolls them into view. Matching is by row
 * object, so the sorted array must contain the same UseCaseRow instances that were given to the
 * constructor.
 */
package app.awt;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JTable;

import app.model.ModelElement3;

class RowSelectionHelper {
	public RowSelectionHelper(ModelElement3[] preselect,
			boolean scrollToSelection, UseCaseRow[] rows,
			UseCaseColumn columnModel) {
		// A set of the wanted elements, used for lookup; a null preselect leaves it empty, so no
		// row is recorded.
		Collection holder = new HashSet();
		if (preselect != null) {
			for (ModelElement3 element : preselect) {
				holder.add(element);
			}
		}
		for (UseCaseRow row : rows) {
			// Header rows have no element and are never recorded.
			if (row.getElement() != null && holder.contains(row.getElement())) {
				selectedRows.add(row);
			}
		}
		this.scrollToSelection = scrollToSelection;
		this.columnModel = columnModel;
	}

	public void selectRows(JTable table, UseCaseRow[] sorted) {
		Collection selectedSet = selectedRows;
		Collection selections = new ArrayList();
		for (int i = 0, n = sorted.length; i < n; i++) {
			if (selectedSet.contains(sorted[i])) {
				selections.add(Integer.valueOf(i));
			}
		}
		// When nothing was recorded, the table's current selection is left as it is. Otherwise the
		// selection is cleared even if none of the recorded rows appear in sorted.
		if (selectedSet.size() > 0) {
			table.clearSelection();
			for (Iterator p = selections.iterator(); p.hasNext();) {
				int row = ((Integer) p.next()).intValue();
				// Indices are positions in the sorted array and are used directly as table row
				// indices.
				table.getSelectionModel().addSelectionInterval(row, row);
			}
			if (scrollToSelection) {
				scrollToRows(table, selections);
			}
		}
	}

	/**
	 * Runs the renderer of the priority-role column once for each row from 0 up to every selected
	 * row. It then scrolls to the union of the selected rows' column-0 cell rectangles, including
	 * spacing.
	 */
	private void scrollToRows(JTable table, Collection selections) {
		int modelColumn = columnModel.getPriorityColumn();
		int viewColumn = table.convertColumnIndexToView(modelColumn);
		Collection visibleSpan = new HashSet();
		Rectangle region = null;
		for (Iterator p = selections.iterator(); p.hasNext();) {
			int row = ((Integer) p.next()).intValue();
			for (int i = 0; i <= row; i++) {
				if (!visibleSpan.contains(Integer.valueOf(i))) {
					Object value = table.getModel().getValueAt(i, modelColumn);
					table.getCellRenderer(row, viewColumn)
							.getTableCellRendererComponent(table, value, true,
									false, i, viewColumn);
					visibleSpan.add(Integer.valueOf(i));
				}
			}
			Rectangle cell = table.getCellRect(row, 0, true);
			if (region == null) {
				region = cell;
			} else {
				region = region.union(cell);
			}
		}
		if (region != null) {
			table.scrollRectToVisible(region);
		}
	}

	private final Collection selectedRows = new HashSet();

	private final boolean scrollToSelection;

	private UseCaseColumn columnModel;
}
