package app.rhapsody;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PathFocusListener implements FocusListener {
	final RhapsodyImportDialog dialog;

	PathFocusListener(RhapsodyImportDialog dialog) {
		this.dialog = dialog;
	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {
		// Hide the drop-down list when the text field loses focus
		dialog.pathBox.hidePopup();
	}
}
