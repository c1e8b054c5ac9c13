/*
 * List renderer for the element combo box that shows model elements by their nickname.
 */
package app.table.cell;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.model.ModelElement4;

class ComboItemRenderer extends DefaultListCellRenderer {

	final ElementComboCellEditor owner;

	ComboItemRenderer(ElementComboCellEditor owner) {
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
		boolean cellHasFocus) {
		// Any other value, such as the unspecified label or the unknown marker string, reaches the
		// default renderer unchanged.
		if(value instanceof ModelElement4) {
			value = ((ModelElement4)value).getNickname();
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
