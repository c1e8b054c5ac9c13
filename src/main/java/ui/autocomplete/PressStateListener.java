/*
 * At each press on the arrow button, records whether the popup was open, for ButtonActionListener
 * to read when the click's action fires.
 */
package ui.autocomplete;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressStateListener extends MouseAdapter {
	
	final AutoCompleteBox owner;
	
	PressStateListener(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void mousePressed(MouseEvent evt) {
		owner.wasPopupVisible = owner.popupVisible;
	}
}
