package app.tree;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List and combo box renderer for TreeItem entries: each row shows the item's text and icon.
 */
public class CellStyler extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof TreeItem) {
			setIcon(((TreeItem) value).getIcon());
		}
		return this;
	}
}
