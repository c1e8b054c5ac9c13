/*
 * Cancel button listener for the sync path dialog; it sets result 2 and closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncPathCancelListener implements ActionListener {
	final SyncPathDialog owner;

	SyncPathCancelListener(SyncPathDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onCancel();
	}
}
