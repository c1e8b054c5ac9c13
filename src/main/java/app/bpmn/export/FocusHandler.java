/*
 * Closes the path combo's drop-down list when its text field loses focus; gaining focus does
 * nothing.
 */
package app.bpmn.export;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusHandler implements FocusListener {
	
	final ExportDialog dialog; 
	FocusHandler(ExportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void focusGained(FocusEvent e) {}
	
	public void focusLost(FocusEvent evt) {
		dialog.pathCombo.hidePopup();
	}
	
}// End of FocusHandler()
