/*
 * Table for the revision model whose tool tip is the text of the cell under the mouse.
 */
package app.branch;

import java.awt.Point;
import java.awt.event.MouseEvent;

import app.table.ObjectTable;

public class ToolTipTable extends ObjectTable {
	
	public ToolTipTable(RevisionTableModel3 model) {
		this.model = model;
		this.setModel(model);
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		return buildToolTipText(e);
	}
	
	/**
	 * Returns the text of the cell under the mouse as tool tip.
	 */
	private String buildToolTipText(MouseEvent e) {	
		String tooltip = null;	
		Point p = e.getPoint();
		// rowAtPoint gives -1 outside any row; the check below then leaves the tip null, so no tip
		// is shown.
		int row = table.rowAtPoint(p);
		int column = table.columnAtPoint(p);
		// The view column is mapped to the model column, so reordered columns still read the right
		// value.
		int modelColumn = table.convertColumnIndexToModel(column);
		Object value = null;
		if (row >= 0 && modelColumn >= 0) {
			value = model.getValueAt(row, modelColumn);
			if (value instanceof String) {
				tooltip = (String)value;
			} else if (value instanceof Integer) {
				tooltip = ((Integer)value).toString();
			}	
		}
		
		return tooltip;
	}
	
	private RevisionTableModel3 model;
	
	private ToolTipTable table = this;	
}
