package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.RemoteItem;

/**
 * Checks out the selected revision, but only if the controller allows it for that item.
 */
class CheckoutListener implements ActionListener {

	final TeamworkPanel owner;

	CheckoutListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		RemoteItem item = owner.getSelectedRevision();
		if (owner.controller.canCheckout(owner.getRootComponent(), item)) {
			TeamworkPanel.performCheckout(owner, item);
		}
	}
}
