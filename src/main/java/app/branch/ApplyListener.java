package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the selected project by force, moving it into the teamwork area.
 */
class ApplyListener implements ActionListener {

	final TeamworkPanel owner;

	ApplyListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.forceOpenProject(
				owner.getRootComponent(),
				owner.getSelectedRevision());
	}
}
