/*
 * Renders choice cells with one shared label. A single choice shows its value converted to display
 * text and then translated, an array of choices shows a name formatted from the whole array, and
 * any other value shows its string form. Colors follow the table's selection state, taken from the
 * look and feel.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.i18n.LanguageManager;
import app.property.StringSelectionProperty;
import app.ui.property.ChoiceModel;
import app.layout.LayoutUtils;
import app.widgets.TextLabel;

/**
 * Table cell renderer for choice values.
 */
public class ItemCellRenderer implements TableCellRenderer {
	
	private TextLabel label;
	private DiagramListCellEditor editor;
	
	public ItemCellRenderer(DiagramListCellEditor editor) {
		this.editor = editor;
		label = new TextLabel();
		// The empty border only pads the text 5 pixels from the left edge.
		label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		// The label must be opaque, or the background colors set below would not be painted.
		label.setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column) {
			
		if (value instanceof ChoiceModel) {
			ChoiceModel cm = (ChoiceModel)value;
			String text = cm.getValue();
			label.setText(LanguageManager.getInstance().translate(localize(text)));
		}
		else if (value instanceof ChoiceModel[]) {
			label.setText(StringSelectionProperty.formatName(value));
		}
		else {
			// A null value renders as an empty cell rather than the text "null".
			label.setText(value == null ? "" : value.toString());
		}
		
		if (isSelected) {
			Color color = UIManager.getColor("Table.selectionBackground");
			label.setBackground(color);
			color = UIManager.getColor("Table.selectionForeground");
			label.setForeground(color);
		}
		else {
			Color color = UIManager.getColor("Table.background");
			label.setBackground(color);
			color = UIManager.getColor("Table.foreground");
			label.setForeground(color);
		}
		
		return label;
	}

	/**
	 * Convert string value to its display text.
	 */
	private String localize(String text) {
		return LayoutUtils.toDisplayText(text);
	}
	
}
