package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches to the selected project; on success reloads the list, then rechecks status.
 */
class SyncListener implements ActionListener {

	final TeamworkPanel owner;

	SyncListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.switchProject(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.reloadProjects();
			owner.checkProjectStatus(true);
		}
	}
}
