package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the operation on the selected revision and resets the view when it succeeds.
 */
class CancelListener6 implements ActionListener {

	final TeamworkPanel owner;

	CancelListener6(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.cancelOperation(owner,
				owner.getSelectedRevision())) {
			owner.resetView();
		}
	}
}
