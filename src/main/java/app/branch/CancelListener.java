/*
 * Forwards the Cancel button to the dialog, which sets result 2 and disposes itself.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

	final BranchTagDialog owner;

	CancelListener(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onCancel();
	}
}
