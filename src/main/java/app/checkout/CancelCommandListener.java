package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel closes the dialog as cancelled.
 */
class CancelCommandListener implements ActionListener {
	final ImportProjectDialog owner;

	CancelCommandListener(ImportProjectDialog importProjectDialog) {
		this.owner = importProjectDialog;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.onCancel();
	}
}
