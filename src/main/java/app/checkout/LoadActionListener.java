/*
 * Action listener that calls the owning panel's runOpen, passing the panel's root window as the
 * argument.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadActionListener implements ActionListener {
	final TeamworkPanel owner;

	LoadActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runOpen(this.owner.getRootWindow());
	}
}
