/*
 * Re-checks the typed path on every insert, removal or attribute change in the path editor's text,
 * so the Import button tracks whether the path exists as the user types.
 */
package app.importer2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathChangeListener implements DocumentListener {

	final ImportDialog dialog;

	PathChangeListener(ImportDialog dialog) {
		this.dialog = dialog;
	}

	public void removeUpdate(DocumentEvent ev) {
		dialog.updatePathState();
	}

	public void insertUpdate(DocumentEvent ev) {
		dialog.updatePathState();
	}
	
	public void changedUpdate(DocumentEvent ev) {
		dialog.updatePathState();
	}

}
