/*
 * Re-checks whether OK may be enabled after every change to the path editor's text.
 */
package app.rhapsody;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentListener implements DocumentListener {
	final RhapsodyImportDialog dialog;

	PathDocumentListener(RhapsodyImportDialog dialog) {
		this.dialog = dialog;
	}

	public void removeUpdate(DocumentEvent e) {
		dialog.updateOkState();
	}

	public void insertUpdate(DocumentEvent e) {
		dialog.updateOkState();
	}

	/**
	 * Attribute changes trigger the check too, so all three document events behave alike.
	 */
	public void changedUpdate(DocumentEvent e) {
		dialog.updateOkState();
	}
}
