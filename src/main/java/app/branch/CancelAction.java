/*
 * Forwards each click to the owner's onConfirm, which sets result 2 and closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {
	CancelAction(RelocateDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onConfirm();
	}

	final RelocateDialog owner;
}
