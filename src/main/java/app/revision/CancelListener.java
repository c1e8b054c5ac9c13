/*
 * Forwards a Cancel button press to the dialog, which closes it with result 2.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final CreateBranchDialog owner;

	CancelListener(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		owner.cancel();
	}
}
