package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.ItemRef;

/**
 * Reloads the list and selects the found item, but only once the lookup has resolved.
 */
class SelectResultListener implements ActionListener {

	final TeamworkPanel owner;

	SelectResultListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		ItemRef tracker = owner.controller.findRef(owner.getRootComponent());
		if (tracker != null && tracker.isResolved()) {
			owner.reloadProjects();
			if (tracker.getItem() != null) {
				// The second argument scrolls the list so the selected item is visible.
				owner.projectList.setSelectedValue(tracker.getItem(), true);
			}
		}
	}
}
