package app.ui.toolbar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.property.CornerStyle;

/**
 * Listens for changes to the corner width spinner and updates the corner style.
 * 
 * @see CornerStylePopup
 */
class CornerWidthListener implements ChangeListener {

	private final CornerStylePopup owner;

	CornerWidthListener(CornerStylePopup owner) {
		this.owner = owner;
	}
	public void stateChanged(ChangeEvent e) {
		// Skips changes made by show, so opening the popup never counts as an edit.
		if (owner.updating)
			return;

		CornerStyle style = owner.getCornerStyle();

		// The spinner only produces whole numbers, so intValue loses nothing.
		if (style != null)
			style.setRadius(owner.widthModel.getNumber().intValue());
	}
}
