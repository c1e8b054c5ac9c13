package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Import: imports a teamwork project file, with the root window as parent.
 */
class ShowPropertiesListener implements ActionListener {
	final TeamworkPanel owner;

	ShowPropertiesListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.controller.importTeamworkProject(this.owner.getRootWindow());
	}
}
