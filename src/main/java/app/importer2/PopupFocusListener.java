/*
 * Closes the path combo box's drop-down list whenever its text editor loses focus, so the list is
 * not left open once focus moves elsewhere.
 */
package app.importer2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PopupFocusListener implements FocusListener {

	final ImportDialog dialog;
	
	PopupFocusListener(ImportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void focusGained(FocusEvent ev) {
	}
	
	public void focusLost(FocusEvent ev) {
		dialog.pathBox.hidePopup();
	}
	
}
