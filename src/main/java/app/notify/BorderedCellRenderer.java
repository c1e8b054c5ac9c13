package app.notify;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;

import app.util.UiScale;

// Renderer that draws the cell with a grid-colored border and padding.
public class BorderedCellRenderer extends DefaultTableCellRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass sets the text and colours first; this method then replaces the border.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Only the first column gets a left edge, so neighbouring cells never draw a double line.
		setBorder(createBorder(0, column == 0 ? 1 : 0, 0, 0));
		return component;
	}

	/**
	 * Grid-coloured matte border outside 5 px of horizontal padding, both scaled.
	 */
	protected CompoundBorder createBorder(int top, int left, int bottom, int right) {
		return BorderFactory.createCompoundBorder(UiScale.getInstance().createMatteBorder(top, left, bottom, right, TableStyler.GRID_COLOR), UiScale.getInstance().createEmptyBorder(0, 5, 0, 5));
	}
}
