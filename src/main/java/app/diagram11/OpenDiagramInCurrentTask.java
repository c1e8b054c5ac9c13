/*
 * A Runnable that asks the explorer presenter to open the given profile, meant to be queued on the
 * Swing event thread.
 */
package app.diagram11;

import app.dependents.ExplorerEvents;
import app.model.ProfileNode;

class OpenDiagramInCurrentTask implements Runnable
{
	final ProfileMenuPopup owner;
	final ProfileNode diagram;
	
	OpenDiagramInCurrentTask(ProfileMenuPopup owner, ProfileNode diagram)
	{
		this.owner = owner;
		this.diagram = diagram;
	}
	
	public void run()
	{
		ExplorerEvents.getInstance().getPresenter().openProfile(diagram);
	}
}
