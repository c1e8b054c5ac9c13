package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;
import app.vcs.model.RemoteItem;
import app.teamwork2.CleanupOptions;

/**
 * Applies cleanup to the selected revision unless its cleanup options have tags enabled.
 */
class ToggleListener implements ActionListener {

	final TeamworkPanel owner;

	ToggleListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean cleanup = false;
		RemoteItem selection = owner.getSelectedRevision();
		try {
			if (owner.session.getRepository().hasSelection()) {
				RemoteItem[] selected = owner.getSelectedRevisions();
				if (selected != null) {
					for (RemoteItem item : selected) {
						// Only the primary selected item's options decide; the others are still
						// queried, and dirty ones are skipped.
						if (!item.isDirty()) {
							CleanupOptions options = owner.controller.getCleanupOptions(
									owner.getRootComponent(),
									item);
							if (selection == item) {
								cleanup = options.isTagsEnabled();
							}
						}
					}
				}
			}
		} catch (Exception e1) {
			Logger.logException(e1);
		}
		if (!cleanup) {
			owner.controller.applyCleanup(owner.getRootComponent(), selection);
		}
		owner.projectList.repaint();
	}
}
