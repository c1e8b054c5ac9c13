/*
 * Refreshes the dialog on every edit of the project name: inserts, removals and attribute changes
 * each re-evaluate the OK button and then rebuild the URL preview.
 */
package teamwork.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameFieldListener implements DocumentListener {
	final AbstractImportDialog dialog;
	NameFieldListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}

	public void removeUpdate(DocumentEvent e) {
		refresh();
	}

	public void insertUpdate(DocumentEvent e) {
		refresh();
	}

	public void changedUpdate(DocumentEvent e) {
		refresh();
	}

	private void refresh() {
		dialog.updateButtons();
		dialog.updateUrl();
	}
}
