/*
 * Keeps owner.popupVisible in step with the popup menu: set as it is about to show, cleared when
 * it is about to hide or is cancelled; PressStateListener reads it.
 */
package ui.autocomplete;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupStateListener implements PopupMenuListener {

	final AutoCompleteBox owner;

	PopupStateListener(AutoCompleteBox owner) {
		this.owner = owner;
	}

	public void popupMenuCanceled(PopupMenuEvent evt) {
		owner.popupVisible = false;
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
		owner.popupVisible = false;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		owner.popupVisible = true;
	}
}
