/*
 * Table whose tooltip is the text of the cell under the mouse pointer.
 */
package app.about;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.table.ObjectTable;

class TooltipTable extends ObjectTable {
	final AboutPanel panel;

	TooltipTable(AboutPanel panel, TableModel tm) {
		super(tm);
		this.panel = panel;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		// Get the cell under the mouse
		int row = rowAtPoint(event.getPoint());
		int col = columnAtPoint(event.getPoint());
		
		// Outside any cell the row or column is -1, and a null return means no tooltip.
		if (row < 0 || col < 0) {
			return null;
		}

		// The view's row and column are used as model indexes, and the value must be a String or
		// the cast throws.
		Object value = getModel().getValueAt(row, col);
		return (String) value;
	}
}
