package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
	final TeamworkPanel owner;

	ApplyActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	/**
	 * Applies the selected project through the controller, passing false as the first argument.
	 */
	public void actionPerformed(ActionEvent ev) {
		this.owner.controller.applyProject(false,owner.getSelectedProject(),this.owner);
	}
}
