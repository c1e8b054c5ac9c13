/*
 * Action listener that calls the owning panel's runLogout, passing the panel itself, for every
 * action event.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Revert: reverts the selected project's local changes.
 */
class ToggleActionListener implements ActionListener {
	final TeamworkPanel owner;

	ToggleActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runLogout(this.owner);
	}
}
