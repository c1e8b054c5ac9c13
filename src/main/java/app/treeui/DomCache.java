package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without importing (the Cancel button).
 */
class DomCache implements ActionListener {

	final ImportDialog dialog;

	DomCache(ImportDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.cancel();
	}
}
