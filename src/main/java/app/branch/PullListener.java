package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Branches the selected project; a null result means no branch was made, so no reload.
 */
class PullListener implements ActionListener {

	final TeamworkPanel owner;

	PullListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (null != owner.controller.createBranch(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.reloadProjects();
		}
	}
}
