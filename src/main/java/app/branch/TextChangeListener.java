/*
 * Refreshes the import dialog's buttons and new folder action after any insert, removal or
 * attribute change in the watched document.
 */
package app.branch;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {
	final AbstractImportDialog owner;

	TextChangeListener(AbstractImportDialog owner) {
		this.owner = owner;
	}

	public void removeUpdate(DocumentEvent e) {
		onChange();
	}

	public void insertUpdate(DocumentEvent e) {
		onChange();
	}

	public void changedUpdate(DocumentEvent e) {
		onChange();
	}

	private void onChange() {
		// On every change the buttons are updated before the new folder action.
		owner.updateButtons();
		owner.updateNewFolderAction();
	}
}
