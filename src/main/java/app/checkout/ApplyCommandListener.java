package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The browse button picks the project file to import.
 */
class ApplyCommandListener implements ActionListener {
	final ImportProjectDialog owner;

	ApplyCommandListener(ImportProjectDialog importProjectDialog) {
		this.owner = importProjectDialog;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.browseForImport();
	}
}
