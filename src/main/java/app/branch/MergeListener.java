package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the selected project; the result is ignored and nothing is refreshed.
 */
class MergeListener implements ActionListener {

	final TeamworkPanel owner;

	MergeListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.exportTeamworkProject(
				owner.getRootComponent(),
				owner.getSelectedRevision());
	}
}
