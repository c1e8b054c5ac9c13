package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.RemoteItem;

/**
 * Checks the selected project for an update, and refreshes it when the server has a newer revision.
 */
class CheckoutListener implements ActionListener {

	final TeamworkPanel owner;

	CheckoutListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		RemoteItem item = owner.getSelectedRevision();
		if (owner.controller.checkForUpdate(owner.getRootComponent(), item)) {
			TeamworkPanel.performCheckout(owner, item);
		}
	}
}
