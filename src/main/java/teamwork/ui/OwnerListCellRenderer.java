package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders ItemType values by their name, and other values as given.
 */
class OwnerListCellRenderer extends DefaultListCellRenderer {


    final TeamworkPanel2 owner;

    OwnerListCellRenderer( TeamworkPanel2 owner ) { this.owner = owner; }



	/**
	 * Returns the component used for drawing the cell.  This method is
	 * used to configure the renderer appropriately before drawing.
	 *
	 * @param list The <code>JList</code> we're painting.
	 * @param value The value returned by <code>list.getModel().getElementAt(index)</code>.
	 * @param index The cells index.
	 * @param isSelected True if the specified cell was selected.
	 * @param cellHasFocus True if the specified cell has the focus.
	 * @return A component whose paint() method will render the specified value.
	 * 
	 * @see javax.swing.JList
	 * @see javax.swing.ListSelectionModel
	 * @see javax.swing.ListModel
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Replaces the value with the name before default rendering, so the label shows the name.
		if (value instanceof ItemType) {
			ItemType item = (ItemType) value;
			value = item.getName();
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
