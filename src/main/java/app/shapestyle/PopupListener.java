package app.shapestyle;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** The popup's items are enabled as the buttons are, before it shows. */
class PopupListener implements PopupMenuListener {

	final StyleManagerPanel owner;

	PopupListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		owner.updateEnablement();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
	}

	public void popupMenuCanceled(PopupMenuEvent event) {
	}
}
