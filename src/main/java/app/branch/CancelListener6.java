package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the selected project from the server and resets the view when it succeeds.
 */
class CancelListener6 implements ActionListener {

	final TeamworkPanel owner;

	CancelListener6(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.updateProject(owner,
				owner.getSelectedRevision())) {
			owner.resetView();
		}
	}
}
