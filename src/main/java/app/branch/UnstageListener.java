package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edits the pattern synchronization option through the controller, anchored to the root component.
 */
class UnstageListener implements ActionListener {

	final TeamworkPanel owner;

	UnstageListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.editSyncPatternOption(owner.getRootComponent());
	}
}
