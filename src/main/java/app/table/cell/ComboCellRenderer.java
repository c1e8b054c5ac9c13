package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import app.property.ViewpointProperty;
import app.widgets.TextLabel;
import model.property.ElementNameProvider;

/**
 * Renderer for combos.
 */

public class ComboCellRenderer extends DefaultTableCellRenderer {

	/**
	 * TextLabel renderer.
	 */
	private TextLabel label;

	/**
	 * Constructs a new Combo Cell Renderer.
	 */

	public ComboCellRenderer() {
		label = new TextLabel();
		label.setOpaque(true);
	}

	/**
	 * Table cell renderer component.
	 * 
	 * @param table Table.
	 * @param value Value.
	 * @param isSelected Whether cell is selected.
	 * @param hasFocus Whether cell has focus.
	 * @param row Row.
	 * @param column Column.
	 * @return getTableCellRendererComponent.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		String renderer = null;

		if (value instanceof ElementNameProvider[] || value instanceof ElementNameProvider) {
			// Null, unknown value types or no display text show the unspecified label.
			renderer = ViewpointProperty.getDisplayText(value);
		}

		if (renderer == null) {
			renderer = ComboCellEditor.unspecifiedLabel;
		}

		label.setText(renderer);
		Color bgcolor;

		if (isSelected) {
			bgcolor = UIManager.getColor("Table.selectionBackground");
			label.setBackground(bgcolor);
			Color fgcolor = UIManager.getColor("Table.selectionForeground");
			label.setForeground(fgcolor);
		} else {
			bgcolor = UIManager.getColor("Table.background");
			label.setBackground(bgcolor);
			Color fgcolor = UIManager.getColor("Table.foreground");
			label.setForeground(fgcolor);
		}

		return label;
	}
}
