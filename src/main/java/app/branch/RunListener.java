/*
 * Action handler that calls the panel's refreshIfLoggedIn on every event.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunListener implements ActionListener {

	final TeamworkPanel owner;

	RunListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.refreshIfLoggedIn();
	}
}
