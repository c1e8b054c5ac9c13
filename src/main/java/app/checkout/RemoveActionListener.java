/*
 * Action listener that calls the owning panel's runRefresh for each action event, ignoring the
 * event's contents.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveActionListener implements ActionListener {
	final TeamworkPanel owner;

	RemoveActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runRefresh();
	}
}
