package app.notify;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

import app.util.UiScale;

/**
 * Shared table look: fixed colours, scaled font and row height, single selection, and custom
 * renderers.
 */
public class TableStyler {
	public static void apply(JTable table) {
		styleTable(table);
	}

	public static void styleTable(JTable table) {
		table.setGridColor(GRID_COLOR);

		// Selection keeps the normal text colour so text stays readable on the light blue
		// background.
		table.setSelectionBackground(Color.decode("#ade1ff"));
		table.setSelectionForeground(table.getForeground());

		table.getTableHeader().setReorderingAllowed(false);
		// Base size 14 before UI scaling.
		table.setFont(UiScale.getInstance().scaleFont(table.getFont().deriveFont(14.0f)));
		table.setRowHeight(UiScale.getInstance().scale(30));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.getTableHeader().setDefaultRenderer(createHeaderRenderer());
		// Only String-typed columns get the bordered renderer; other types keep the defaults.
		table.setDefaultRenderer(String.class, createCellRenderer());
	}

	public static TableCellRenderer createCellRenderer() {
		return new BorderedCellRenderer();
	}

	public static TableCellRenderer createHeaderRenderer() {
		return new ShadedCellRenderer();
	}

	/**
	 * Also used by the cell renderers for their borders.
	 */
	static final Color GRID_COLOR = Color.decode("#eeeeee");
	static final Color HEADER_BACKGROUND = Color.decode("#edf7f9");
}
