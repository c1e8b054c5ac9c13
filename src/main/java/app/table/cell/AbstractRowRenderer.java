package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.property.ParentProperty;
import app.widgets.TextLabel;

/**
 * Renders element rows.
 */

public abstract class AbstractRowRenderer implements TableCellRenderer {

	/**
	 * Component.
	 */
	private TextLabel component;

	/**
	 * Host.
	 */
	private ElementCellEditor host;

	/**
	 * Constructs a new Abstract Row Renderer.
	 * 
	 * @param host Host.
	 */

	public AbstractRowRenderer(ElementCellEditor host) {
		this.host = host;
		component = new TextLabel();
		component.setOpaque(true);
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
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (value == null) {
			return component;
		}

		// Selected cells are drawn with the host's editor component.
		if (isSelected) {
			return host.getTableCellEditorComponent(table, value, isSelected, row,
					column);
		}

		PropertyTable ptable = (PropertyTable) table;
		// Requires a PropertyTable whose row is a ParentProperty, or the casts throw; the call
		// result is unused.
		ParentProperty propertyRow = (ParentProperty) ptable.getRowAt(row);
		propertyRow.isCollapsible2();

		Color bgcolor;

		// Set the selection color
		if (isSelected) {
			bgcolor = UIManager.getColor("Table.selectionBackground");
			component.setBackground(bgcolor);
			Color fgcolor = UIManager.getColor("Table.selectionForeground");
			component.setForeground(fgcolor);
		} else {
			bgcolor = UIManager.getColor("Table.background");
			component.setBackground(bgcolor);
			Color fgcolor = UIManager.getColor("Table.foreground");
			component.setForeground(fgcolor);
		}

		return component;
	}
}
