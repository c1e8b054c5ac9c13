/*
 * Forwards an OK button press to the dialog's confirm, which validates and then copies.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	final CreateBranchDialog owner;

	OkListener(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		owner.confirm();
	}
}
