package app.header;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import app.sort.SortKey;
import app.sort.SortStateProvider;

/**
 * Renders a list's column headers, the column the rows are sorted by with the arrow of its
 * direction.
 */
public class HeaderRenderer extends DefaultTableCellRenderer {

	private final JTable table;
	private final SortStateProvider model;

	public HeaderRenderer(JTable table, SortStateProvider model) {
		this.table = table;
		this.model = model;
		setHorizontalAlignment(LEADING);
		setHorizontalTextPosition(LEADING);
	}

	@Override
	public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row,
			int column) {
		super.getTableCellRendererComponent(t, value, false, false, row, column);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setFont(table.getTableHeader().getFont());
		Icon icon = null;
		SortKey[] keys = model.getSortState();
		if (keys != null && keys.length > 0 && keys[0].getColumn() == table.convertColumnIndexToModel(column)) {
			icon = UIManager.getIcon(keys[0].isAscending() ? "Table.ascendingSortIcon" : "Table.descendingSortIcon");
		}
		setIcon(icon);
		return this;
	}
}
