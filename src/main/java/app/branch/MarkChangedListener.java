package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.RemoteItem;

/**
 * Checks projects out, over the whole multi-selection when the repository has one.
 */
class MarkChangedListener implements ActionListener {

	final TeamworkPanel owner;

	MarkChangedListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean refresh = false;
		// Only compressed mode lets the list hold a multi-selection.
		if (owner.session.getSettings().isCompressed()) {
			RemoteItem[] selection = owner.getSelectedRevisions();
			if (selection != null) {
				for (RemoteItem item : selection) {
					// Items already dirty are skipped; the status refresh runs once, after the
					// loop, if any checkout succeeded.
					if (!item.isDirty() &&
							owner.controller.checkoutProject(
									owner.getRootComponent(),
									item)) {
						refresh = true;
					}
				}
			}
		} else {
			// Without multi-selection only the single selected revision is checked out, whether dirty
			// or not.
			if (owner.controller.checkoutProject(
					owner.getRootComponent(),
					owner.getSelectedRevision())) {
				refresh = true;
			}
		}
		if (refresh) {
			owner.checkProjectStatus(true);
			owner.projectList.repaint();
		}
	}
}
