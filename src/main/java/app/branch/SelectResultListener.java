package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.ItemRef;

/**
 * Imports a project to the repository; once the import succeeded, reloads the list and selects
 * the imported project.
 */
class SelectResultListener implements ActionListener {

	final TeamworkPanel owner;

	SelectResultListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		ItemRef tracker = owner.controller.importProject(owner.getRootComponent());
		if (tracker != null && tracker.isSuccess()) {
			owner.reloadProjects();
			if (tracker.getItem() != null) {
				// The second argument scrolls the list so the selected item is visible.
				owner.projectList.setSelectedValue(tracker.getItem(), true);
			}
		}
	}
}
