package app.zoom;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A list cell: an opaque label in the list's font and colours, the selection colours when it is
 * selected.
 */
public class BaseListCellRenderer extends JLabel {
	public BaseListCellRenderer(JList list, boolean selected) {
		setOpaque(true);
		setFont(list.getFont());
		setBackground(selected ? list.getSelectionBackground() : list.getBackground());
		setForeground(selected ? list.getSelectionForeground() : list.getForeground());
	}
}
