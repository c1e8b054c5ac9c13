package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the owning panel's view when the action fires.
 */
class ToggleActionListener implements ActionListener {
	final TeamworkPanel owner;

	ToggleActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.toggleView(this.owner);
	}
}
