package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
	final TeamworkPanel owner;

	ApplyActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	/**
	 * Checkout: checks the selected project out through the controller, as an existing project (false).
	 */
	public void actionPerformed(ActionEvent ev) {
		this.owner.controller.checkoutProject(false,owner.getSelectedProject(),this.owner);
	}
}
