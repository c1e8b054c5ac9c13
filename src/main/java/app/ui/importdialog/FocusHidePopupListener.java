/*
 * Closes the path combo's drop-down whenever its editor loses focus, so the list does not stay
 * open over other controls.
 */
package app.ui.importdialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusHidePopupListener implements FocusListener {

	final ImportDialog dialog;

	FocusHidePopupListener(ImportDialog importDialog) {
		this.dialog = importDialog;
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		dialog.pathCombo.hidePopup();
	}

}
