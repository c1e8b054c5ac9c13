package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Merges the selected revision; the result is ignored and nothing is refreshed.
 */
class MergeListener implements ActionListener {

	final TeamworkPanel owner;

	MergeListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.mergeItem(
				owner.getRootComponent(),
				owner.getSelectedRevision());
	}
}
