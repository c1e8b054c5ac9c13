package app.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

/**
 * List and combo box renderer for TreeItem entries: each row shows the item's text and icon.
 */
public class CellStyler extends DefaultListCellRenderer {

	/** The line that sets a "create ..." row apart from the elements listed above it. */
	public static final Border border = BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY);

	/** Gives a list row the look and feel's list colours: the selection colours when it is selected. */
	public static void style(JLabel label, ComponentUI ui, int index, boolean isSelected) {
		label.setOpaque(true);
		label.setBackground(UIManager.getColor(isSelected ? "List.selectionBackground" : "List.background"));
		label.setForeground(UIManager.getColor(isSelected ? "List.selectionForeground" : "List.foreground"));
	}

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
