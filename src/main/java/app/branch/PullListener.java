package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pulls the selected revision; a null result means nothing changed, so no reload.
 */
class PullListener implements ActionListener {

	final TeamworkPanel owner;

	PullListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (null != owner.controller.pullItem(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.reloadProjects();
		}
	}
}
