/*
 * Forwards the OK button to confirm, which closes the dialog only after validateInput succeeds.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
	OkActionListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}

	final AbstractImportDialog dialog;

	public void actionPerformed(ActionEvent event) {
		dialog.confirm();
	}
}
