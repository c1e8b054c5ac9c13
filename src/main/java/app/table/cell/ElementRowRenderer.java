package app.table.cell;

import com.jidesoft.grid.Row;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.property.ElementProperty;
import app.propertyeditor.PropertyTableView;
import app.widgets.TextLabel;

/**
 * Renders element rows.
 */

public class ElementRowRenderer implements TableCellRenderer {

	/**
	 * TextLabel.
	 */
	private TextLabel label;

	/**
	 * Font used for non-collapsible rows.
	 */
	private Font plainFont;

	/**
	 * Font used for collapsible rows.
	 */
	private Font boldFont;

	/**
	 * Constructs a new Element Row Renderer.
	 * 
	 */

	public ElementRowRenderer() {
		label = new TextLabel();
		label.setOpaque(true);
		plainFont = label.getFont();
		// Both fonts derive from the label's starting font, so only the weight differs between
		// rows.
		boldFont = plainFont.deriveFont(Font.BOLD);
	}

	/**
	 * Table cell renderer.
	 * 
	 * @param table Table.
	 * @param value Value.
	 * @param isSelected Whether the cell is selected.
	 * @param hasFocus Whether the cell has focus.
	 * @param row Row.
	 * @param column Column.
	 * @return getTableCellRendererComponent.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Null values and rows other than ElementProperty return the label unchanged, keeping its
		// last text and colours.
		if (value == null) {
			return label;
		}

		// Requires the table to be a PropertyTableView, or this cast throws.
		PropertyTableView ptable = (PropertyTableView) table;
		Row matrixRow = ptable.getRowAt(row);

		if (!(matrixRow instanceof ElementProperty)) {
			return label;
		}

		ElementProperty p = (ElementProperty) matrixRow;

		// Set the correct font.
		if (p.isCollapsible()) {
			label.setFont(boldFont);
		} else {
			label.setFont(plainFont);
		}

		label.setText(p.getDisplayName());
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
