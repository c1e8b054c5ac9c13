/*
 * Renders each list item as a fresh opaque label in the list's selection or normal colours,
 * showing a Perspective's name or any other item's string form.
 */
package app.perspective;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class PerspectiveCellRenderer implements ListCellRenderer {
	final PerspectiveDialog dialog;

	PerspectiveCellRenderer(PerspectiveDialog thisPerspectiveDialog) {
		dialog = thisPerspectiveDialog;
	}

	public Component getListCellRendererComponent(JList aList, Object aItem,
			int aIndex, boolean aIsSelected, boolean aCellHasFocus) {
		JLabel label = new JLabel();
		label.setOpaque(true);
		if (aIsSelected) {
			label.setBackground(aList.getSelectionBackground());
			label.setForeground(aList.getSelectionForeground());
		} else {
			label.setBackground(aList.getBackground());
			label.setForeground(aList.getForeground());
		}

		// Concatenating with an empty string turns a null item into the text "null" rather than
		// failing.
		if (aItem instanceof Perspective)
			label.setText(((Perspective) aItem).getName());
		else
			label.setText(aItem + "");

		return label;
	}
}
