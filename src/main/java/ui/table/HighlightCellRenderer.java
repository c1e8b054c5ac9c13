package ui.table;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the element tables: the panel's context decorates each cell (its selection
 * and highlight colours), then a subclass prepares the component for its column.
 */
public class HighlightCellRenderer extends DefaultTableCellRenderer {
	private final CellContext context;

	public HighlightCellRenderer(CellContext context) {
		this.context = context;
	}

	public CellContext getContext() {
		return context;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (context != null) {
			context.decorate(component, isSelected, hasFocus, row, column);
		}
		return prepareComponent(component, table, value, isSelected, hasFocus, row, column);
	}

	/** The column's own dressing of the cell; the plain renderer leaves it as decorated. */
	protected Component prepareComponent(Component component, JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		return component;
	}

	/** Pads a cell inside its border: horizontal at the left and right, vertical at top and bottom. */
	public static void setPadding(JComponent component, int horizontal, int vertical) {
		Border padding = BorderFactory.createEmptyBorder(vertical, horizontal, vertical, horizontal);
		Border border = component.getBorder();
		component.setBorder(border == null ? padding : BorderFactory.createCompoundBorder(border, padding));
	}
}
