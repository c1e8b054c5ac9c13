package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fetches for the selected revision; a null result means nothing changed, so no reload.
 */
class FetchListener implements ActionListener {

	final TeamworkPanel owner;

	FetchListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (null != owner.controller.fetchUpdates(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.reloadProjects();
		}
	}
}
