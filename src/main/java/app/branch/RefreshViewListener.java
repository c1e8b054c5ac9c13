package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relocates the selected project; on success redraws the list and rechecks status.
 */
class RefreshViewListener implements ActionListener {

	final TeamworkPanel owner;

	RefreshViewListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.relocateProject(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.projectList.updateUI();
			owner.checkProjectStatus(true);
		}
	}
}
