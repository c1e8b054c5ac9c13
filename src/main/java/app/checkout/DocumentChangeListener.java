/*
 * Document listener for the import dialog: inserts, removals and attribute changes all go through
 * refresh, which updates the OK state and then the project file.
 */
package app.checkout;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	final ImportProjectDialog owner;

	DocumentChangeListener(ImportProjectDialog importProjectDialog) {
		this.owner = importProjectDialog;
	}

	public void removeUpdate(DocumentEvent de) {
		refresh();
	}

	public void insertUpdate(DocumentEvent de) {
		refresh();
	}

	public void changedUpdate(DocumentEvent de) {
		refresh();
	}

	/**
	 * Runs once per document event, so both dialog updates happen on every edit.
	 */
	private void refresh(){
		this.owner.updateOkState();
		this.owner.updateProjectFile();
		
	}
}
