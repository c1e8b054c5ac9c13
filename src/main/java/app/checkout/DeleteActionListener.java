/*
 * Action listener that calls the owning panel's runDelete with the panel's root window as the
 * argument.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionListener implements ActionListener {
	final TeamworkPanel owner;

	DeleteActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runDelete(this.owner.getRootWindow());
	}
}
