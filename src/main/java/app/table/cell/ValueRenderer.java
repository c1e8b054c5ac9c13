/*
 * Renders table cells through the default label renderer, showing a user property as its resolved
 * user name instead of the property object.
 */
package app.table.cell;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import model.property.UserProperty;

/**
 * A renderer for property values.
 */
public class ValueRenderer extends DefaultTableCellRenderer {

	/**
	 * Constructs a new Value Renderer.
	 * 
	 */

	public ValueRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof UserProperty) {
			value = ((UserProperty) value).resolveUserName();
		}

		// All other values pass unchanged to the default renderer.
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
}
