/*
 * Action handler that passes the panel's selected revision to the controller's revertProject, with
 * the root component as parent.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reverts the selected project; the result is ignored.
 */
class IgnoreListener implements ActionListener {

	final TeamworkPanel owner;

	IgnoreListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.revertProject(
				owner.getRootComponent(),
				owner.getSelectedRevision());
	}
}
