package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows properties with the root window as parent.
 */
class ShowPropertiesListener implements ActionListener {
	final TeamworkPanel owner;

	ShowPropertiesListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.controller.showProperties(this.owner.getRootWindow());
	}
}
