/*
 * Cancel handler: sets the dialog result to 2 and closes the dialog without saving any tab, so
 * unapplied edits are dropped.
 */
package app.lookup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	final ProjectLookupPanel owner;

	CancelButtonListener(ProjectLookupPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.setResult(2);
		this.owner.closeDialog();
	}
}
