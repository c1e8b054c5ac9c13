/*
 * Forwards the Cancel button to abort, which closes the dialog with return code 2 without
 * validating.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
	CancelActionListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}

	final AbstractImportDialog dialog;

	public void actionPerformed(ActionEvent event) {
		dialog.abort();
	}
}
