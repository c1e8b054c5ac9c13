/*
 * Table cell renderer that reuses one label for every cell. It restyles the label per cell from
 * look-and-feel colors and borders, then takes its icon and text by looking up the cell's string
 * in IconProvider.
 */
package app.classifier.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import app.project.IconProvider;

/**
 * Renders a string cell as an icon and text, both taken from the type names of IconProvider.
 */
public class IconLabelCellRenderer extends JLabel implements TableCellRenderer {
	public IconLabelCellRenderer() {
		super("", SwingConstants.LEFT);
		// Opaque so that the background set for each cell is actually painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		Border border;
		Color bg;
		Color fg;
		
		if (hasFocus) {
			border =
				UIManager.getBorder("List.focusCellHighlightBorder");
		} else {
			// An empty 1-pixel border stands in when the cell lacks focus.
			border =
				BorderFactory.createEmptyBorder(1, 1, 1, 1);
		}
		
		if (isSelected) {
			bg =
				UIManager.getColor("Table.selectionBackground");
			fg =
				UIManager.getColor("Table.selectionForeground");
		} else {
			bg =
				UIManager.getColor("Table.background");
			fg =
				UIManager.getColor("Table.foreground");
		}
		
		setBorder(border);
		setBackground(bg);
		setForeground(fg);
		
		// Cell values must be Strings; any other type makes this cast throw ClassCastException.
		String name = ((String) value);
		
		ImageIcon icon = IconProvider.getInstance().getIcon(name);
		String txt = IconProvider.getInstance().getText(name);
		
		setIcon(icon);
		setText(txt);
		return this;
	}
}
