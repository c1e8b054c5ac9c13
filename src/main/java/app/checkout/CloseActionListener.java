/*
 * Action listener that forwards every action event to the owning panel's runRevert, ignoring the
 * event's contents.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
	final TeamworkPanel owner;

	CloseActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runRevert();
	}
}
