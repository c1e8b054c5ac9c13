package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Export: exports the currently selected project, with the root window as parent.
 */
class ApplyPropertiesListener implements ActionListener {
	final TeamworkPanel owner;

	ApplyPropertiesListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.controller.exportProject(this.owner.getRootWindow(), owner.getSelectedProject());
	}
}
