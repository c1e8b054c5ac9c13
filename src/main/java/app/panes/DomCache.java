package app.panes;

import java.awt.Component;

import app.components.DropHelper;
import app.dependents.ColumnExportStyle;

/**
 * Arranges a section's item tiles in wrapping rows (DropHelper's placement).
 */
public class DomCache {

	private final DropHelper placement;

	public DomCache(HistoryPane pane) {
		this.placement = new DropHelper(pane);
	}

	public void arrange(Component[] items, ColumnExportStyle style) {
		placement.apply(items, style);
	}
}
