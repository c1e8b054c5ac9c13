package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Imports a teamwork project from a file through the controller, anchored to the root component.
 */
class DiscardListener implements ActionListener {

	final TeamworkPanel owner;

	DiscardListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.importTeamworkProject(owner.getRootComponent());
	}
}
