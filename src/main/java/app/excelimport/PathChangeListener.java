/*
 * Document listener on the path editor that re-checks the Import button after every insert or
 * removal; attribute changes are ignored.
 */
package app.excelimport;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathChangeListener implements DocumentListener {
	final ImportDialog dialog;
	
	PathChangeListener(ImportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void changedUpdate(DocumentEvent e) {
	}

	public void insertUpdate(DocumentEvent e) {
		dialog.updateButtonState();
	}

	public void removeUpdate(DocumentEvent e) {
		dialog.updateButtonState();
	}
}
