/*
 * Paints ElementProperty cells. A selected cell is drawn with the shared ElementCellEditor2
 * component, so its button shows without an edit starting. Other cells show the element nickname,
 * or empty text, in a label with the table's unselected colors.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.model.ModelElement3;
import app.property.ParentProperty;
import app.widgets.TextLabel;
import model.property.ElementProperty;

public class ElementCellRenderer3 implements TableCellRenderer {
	private TextLabel label;
	private ElementCellEditor2 editor;

	public ElementCellRenderer3(ElementCellEditor2 editor) {
		this.editor = editor;
		this.label = new TextLabel();
		this.label.setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (value == null) {
			this.label.setText("");
			return this.label;
		}
		if (isSelected) {
			// This call also records the cell in the shared editor, replacing its value, row and
			// mode.
			return this.editor.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		// Row objects must be ParentProperty; the cast fails otherwise.
		PropertyTable propTable = (PropertyTable) table;
		ParentProperty parent = (ParentProperty) propTable.getRowAt(row);
		parent.isCollapsible2();
		// isSelected is always false here because of the return above, so only the unselected
		// colors apply.
		if (isSelected) {
			Color back = UIManager.getColor("Table.selectionBackground");
			this.label.setBackground(back);
			Color fore = UIManager.getColor("Table.selectionForeground");
			this.label.setForeground(fore);
		} else {
			Color back = UIManager.getColor("Table.background");
			this.label.setBackground(back);
			Color fore = UIManager.getColor("Table.foreground");
			this.label.setForeground(fore);
		}
		ModelElement3 current = ((ElementProperty) value).getModelElement();
		this.label.setText(current != null ? current.getNickname() : "");

		return this.label;
	}
}
