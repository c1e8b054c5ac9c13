/*
 * Action listener that calls the owning panel's runPasswordChange for every action event, ignoring
 * the event.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
	final TeamworkPanel owner;

	UpdateActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runPasswordChange();
	}
}
