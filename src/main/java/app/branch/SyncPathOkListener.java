/*
 * OK button listener for the sync path dialog; it stores the typed path and closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncPathOkListener implements ActionListener {
	final SyncPathDialog owner;

	SyncPathOkListener(SyncPathDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
