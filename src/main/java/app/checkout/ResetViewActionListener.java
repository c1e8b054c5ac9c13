/*
 * Action listener that calls the owning panel's openVersionHistory for each action event, without
 * reading the event.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetViewActionListener implements ActionListener {
	final TeamworkPanel owner;

	ResetViewActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.openVersionHistory();
	}
}
