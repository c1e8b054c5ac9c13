package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the selected item; on success redraws the list and rechecks status.
 */
class RefreshViewListener implements ActionListener {

	final TeamworkPanel owner;

	RefreshViewListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.reloadItem(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.projectList.updateUI();
			owner.checkProjectStatus(true);
		}
	}
}
