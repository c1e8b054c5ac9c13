/*
 * Closes the path combo's popup when its text field loses focus.
 */
package app.alvotor.importer2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ExportPopupFocusListener implements FocusListener {
	final AlvotorExportDialog dialog;
	
	ExportPopupFocusListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void focusGained(FocusEvent event){
	}

	@Override
	public void focusLost(FocusEvent event){
		// Hide popup the focus is lost.
		dialog.fileCombo.hidePopup();
	}
}
