package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Syncs the selected revision; on success reloads the list, then rechecks status.
 */
class SyncListener implements ActionListener {

	final TeamworkPanel owner;

	SyncListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.syncItem(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.reloadProjects();
			owner.checkProjectStatus(true);
		}
	}
}
