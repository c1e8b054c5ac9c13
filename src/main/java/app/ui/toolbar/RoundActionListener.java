/*
 * Sets the diagram's corner style to 0 when the round button is picked; show selects round for any
 * style other than 1.
 */
package app.ui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.property.CornerStyle;

/**
 * Listens for selection of the round corner style.
 * 
 * @see CornerStylePopup
 */
class RoundActionListener implements ActionListener {

	private final CornerStylePopup owner;

	RoundActionListener(CornerStylePopup owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		// Ignores events raised while show syncs the buttons.
		if (owner.updating)
			return;

		CornerStyle style = owner.getCornerStyle();

		if (style != null)
			style.setStyle(0);
	}
}
