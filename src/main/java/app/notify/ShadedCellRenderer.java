package app.notify;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;

import app.util.UiScale;

// Header renderer with a shaded background.
class ShadedCellRenderer extends BorderedCellRenderer {
	/**
	 * Header cells get grey text, shaded background, and top, bottom and right edges.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setForeground(Color.decode("#666666"));
		setBackground(TableStyler.HEADER_BACKGROUND);
		// Left edge only on the first column, matching the body cells.
		setBorder(createBorder(1, column == 0 ? 1 : 0, 1, 1));
		return component;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Fixed scaled height of 30, matching the table's row height.
		size.height = UiScale.getInstance().scale(30);
		return size;
	}
}
