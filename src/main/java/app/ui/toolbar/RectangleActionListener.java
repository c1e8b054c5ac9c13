/*
 * Sets the diagram's corner style to 1, the value show maps to the rectangle button, when that
 * button is picked.
 */
package app.ui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.property.CornerStyle;

/**
 * Listens for selection of the rectangle corner style.
 * 
 * @see CornerStylePopup
 */
class RectangleActionListener implements ActionListener {

	private final CornerStylePopup owner;

	RectangleActionListener(CornerStylePopup owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		// Ignores events raised while show syncs the buttons from the style.
		if (owner.updating)
			return;

		CornerStyle style = owner.getCornerStyle();

		if (style != null)
			style.setStyle(1);
	}
}
