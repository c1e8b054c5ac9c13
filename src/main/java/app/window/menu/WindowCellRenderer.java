/*
 * Renders each chooser list entry as a fresh opaque JLabel, colored from the list's selection
 * colors or its normal colors.
 */
package app.window.menu;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class WindowCellRenderer implements ListCellRenderer {

	final WindowList windowList;

	WindowCellRenderer(WindowList windowList) {
		this.windowList=windowList;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		JLabel label = new JLabel();
		// A JLabel is transparent by default, so without this the background color would not be
		// painted.
		label.setOpaque(true);

		if (isSelected) {
			label.setBackground(list.getSelectionBackground());
			label.setForeground(list.getSelectionForeground());
		}
		else {
			label.setBackground(list.getBackground());
			label.setForeground(list.getForeground());
		}

		if (value instanceof WindowMenuItem) {
			// Shows the bare frame title, without the shortcut digit that the menu item's own text
			// carries.
			label.setText(((WindowMenuItem) value).getFrame().getTitle());
		}
		else {
			// Any other value is shown through string concatenation, so a null shows as "null".
			label.setText(""+value);			
		} 
			
		return label;
	}
}
