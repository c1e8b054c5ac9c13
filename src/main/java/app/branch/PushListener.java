package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Merges into the selected project and rechecks status only when the merge reports success.
 */
class PushListener implements ActionListener {

	final TeamworkPanel owner;

	PushListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.mergeProject(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.checkProjectStatus(true);
		}
	}
}
