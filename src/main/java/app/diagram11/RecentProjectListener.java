/*
 * Opens a recent project when its menu button is clicked. RecentProjectsPopup sets the button's
 * action command to the stored path, and that path is passed to the presenter's openProject.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;

/** Callback to open one of the recent projects. */
class RecentProjectListener implements ActionListener
{
	RecentProjectListener(RecentProjectsPopup component) { this.owner = component; }
	final RecentProjectsPopup owner;
	public void actionPerformed(ActionEvent event)
	{
		ExplorerEvents events = ExplorerEvents.getInstance();
		String fileName = event.getActionCommand();
		events.getPresenter().openProject(fileName);
	}
}
