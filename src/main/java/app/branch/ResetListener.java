/*
 * Action handler that calls the owning panel's onLogout on every event.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

	final TeamworkPanel owner;

	ResetListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onLogout();
	}
}
