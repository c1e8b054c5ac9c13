package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;
import app.vcs.model.RemoteItem;
import app.teamwork2.CheckoutFlags;

/**
 * Checks out the selected projects that hold no local changes, then opens the selected one unless
 * its checkout has opened it already.
 */
class ToggleListener implements ActionListener {

	final TeamworkPanel owner;

	ToggleListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean opened = false;
		RemoteItem selection = owner.getSelectedRevision();
		try {
			if (owner.session.isLoggedIn()) {
				RemoteItem[] selected = owner.getSelectedRevisions();
				if (selected != null) {
					for (RemoteItem item : selected) {
						// Only the primary selected item's checkout decides whether it is opened
						// below; the others are checked out too, and dirty ones are skipped.
						if (!item.isDirty()) {
							CheckoutFlags options = owner.controller.checkout(
									owner.getRootComponent(),
									item);
							if (selection == item) {
								opened = options.isOpened();
							}
						}
					}
				}
			}
		} catch (Exception e1) {
			Logger.logException(e1);
		}
		if (!opened) {
			owner.controller.openProject(owner.getRootComponent(), selection);
		}
		owner.projectList.repaint();
	}
}
