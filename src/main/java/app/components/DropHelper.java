package app.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import app.dependents.ColumnExportStyle;
import app.util.UiScale;

/**
 * Places a pane's item tiles in rows from the left, each at its preferred size, starting a new row
 * where the next tile would pass the pane's width; hidden tiles take no place.
 */
public class DropHelper {

	private static final int GAP = UiScale.getInstance().scale(4);

	private final Container pane;

	public DropHelper(Container pane) {
		this.pane = pane;
	}

	public void apply(Component[] items, ColumnExportStyle style) {
		if (items == null) {
			return;
		}
		int width = pane.getWidth();
		if (width <= 0 && pane.getParent() != null) {
			width = pane.getParent().getWidth();
		}
		if (width <= 0) {
			width = Integer.MAX_VALUE;
		}
		int x = GAP;
		int y = GAP;
		int rowHeight = 0;
		for (Component item : items) {
			if (item == null || !item.isVisible()) {
				continue;
			}
			Dimension size = item.getPreferredSize();
			if (x > GAP && x + size.width > width) {
				x = GAP;
				y += rowHeight + GAP;
				rowHeight = 0;
			}
			style.place(item, x, y, size.width, size.height);
			x += size.width + GAP;
			rowHeight = Math.max(rowHeight, size.height);
		}
	}
}
