/*
 * Table renderer that shows element lookups as joined display names on one reused opaque label,
 * using look-and-feel table colors.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import app.widgets.TextLabel;
import model.property.ElementLookup;
import app.property.PmModelDataProperty;

public class ValueCellRenderer extends DefaultTableCellRenderer {

	// REUSE THE SAME INSTANCE FOR EVERY CELL
	private TextLabel label = new TextLabel();

	public ValueCellRenderer() {
		label.setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column) {
		String text = null;
		// Only lookup values are formatted; any other value, or a lookup that joins to null, shows
		// the translated unspecified label, matching the combo editor's empty choice.
		if(value instanceof ElementLookup[] || value instanceof ElementLookup) {
			text = PmModelDataProperty.joinDisplayNames(value);
		}
		if(text == null) {
			text = ElementComboCellEditor.unspecifiedLabel;
		}
		label.setText(text);
		// Colors are read from the look-and-feel defaults on each call because the label is shared
		// by all cells.
		Color c;
		if(isSelected) {
			c = UIManager.getColor("Table.selectionBackground");
			label.setBackground(c);
			c = UIManager.getColor("Table.selectionForeground");
			label.setForeground(c);
		} else {
			c = UIManager.getColor("Table.background");
			label.setBackground(c);
			c = UIManager.getColor("Table.foreground");
			label.setForeground(c);
		}
		return label;
	}
}
