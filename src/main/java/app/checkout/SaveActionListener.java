/*
 * Action listener that calls the owning panel's runCommit with the panel's root window as the
 * argument.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
	final TeamworkPanel owner;

	SaveActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runCommit(this.owner.getRootWindow());
	}
}
