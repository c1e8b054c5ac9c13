/*
 * Re-checks the dialog's OK button after every edit to the path field's text, whether characters
 * are inserted or removed or their attributes change.
 */
package app.bpmn.export;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentHandler implements DocumentListener {
	
	final ExportDialog dialog; 
	DocumentHandler(ExportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void removeUpdate(DocumentEvent e) {
		dialog.updateEnabled();
	}
	
	public void insertUpdate(DocumentEvent e) {
		dialog.updateEnabled();
	}
	
	public void changedUpdate(DocumentEvent e) {
		dialog.updateEnabled();
	}
	
}// End of DocumentHandler()
