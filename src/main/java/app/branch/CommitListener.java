package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes branches through the controller, anchored to the root component.
 */
class CommitListener implements ActionListener {

	final TeamworkPanel owner;

	CommitListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.deleteBranch(owner.getRootComponent());
	}
}
