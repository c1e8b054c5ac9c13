package app.ui.toolbar;

import app.clipboard.ClipboardEvent;
import app.clipboard.ClipboardObserver;

/**
 * Listens for clipboard state changes and updates toolbar state.
 */
class ClipboardListener implements ClipboardObserver {

	final EditStateHandler owner;

	ClipboardListener(EditStateHandler owner) {
		this.owner = owner;
	}

	public void onClipboardChange(ClipboardEvent e) {
		// A clipboard change refreshes cut and copy for the event's session.
		owner.owner.updateForSelection(e.getSession());
	}
}
