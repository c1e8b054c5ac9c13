package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies changes to the selected revision; the result is ignored.
 */
class ApplyListener implements ActionListener {

	final TeamworkPanel owner;

	ApplyListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.applyChanges(
				owner.getRootComponent(),
				owner.getSelectedRevision());
	}
}
