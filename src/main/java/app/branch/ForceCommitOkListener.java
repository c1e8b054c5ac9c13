/*
 * OK button listener for the force commit dialog; it sets result 0 and closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForceCommitOkListener implements ActionListener {
	final ForceCommitDialog owner;

	ForceCommitOkListener(ForceCommitDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
