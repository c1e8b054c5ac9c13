package app.table.cell;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.model.ModelElement4;

/**
 * Renderer for combo elements displaying the name for these elements.
 */

class ComboItemRenderer2 extends DefaultListCellRenderer {

	/**
	 * Owner ComboCellEditor.
	 */
	final ComboCellEditor owner;

	/**
	 * Constructs a new Combo Item Renderer.
	 * 
	 * @param owner Combo Item Renderer owner.
	 */

	ComboItemRenderer2(ComboCellEditor owner) {
		super();
		this.owner = owner;
	}

	/**
	 * listCellRendererComponent.
	 * 
	 * @param list List.
	 * @param value Value.
	 * @param index Index.
	 * @param isSelected Whether the component is selected.
	 * @param cellHasFocus Whether the cell has focus.
	 * @return getListCellRendererComponent.
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		if (value instanceof ModelElement4) {
			// Model elements are listed by nickname; other items such as the labels are shown as
			// they are.
			value = ((ModelElement4) value).getNickname();
		}

		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
