package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset Password...: the controller shows the password dialog over the root component.
 */
class ExpandListener implements ActionListener {

	final TeamworkPanel owner;

	ExpandListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.expandAll(owner.getRootComponent());
	}
}
