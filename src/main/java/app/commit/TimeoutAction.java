/*
 * Timer callback that, on expiry, completes the owner's pending commit through getDisplayName.
 */
package app.commit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeoutAction implements ActionListener {
	final AbstractTimedCommit owner;

	TimeoutAction(AbstractTimedCommit owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent eve) {
		owner.getDisplayName();
	}
}
