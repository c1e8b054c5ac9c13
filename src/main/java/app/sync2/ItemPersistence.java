/*
 * Runnable that resets the session's project, clears the session's modified flag and reopens the
 * item's local path.
 */
package app.sync2;

import teamwork.ui.ProjectItem;

class ItemPersistence implements Runnable
{
	final TeamworkManager app;
	final ProjectItem project;
	
	ItemPersistence(TeamworkManager app, ProjectItem item)
	{
		this.app = app;
		this.project = item;
	}
	
	public void run()
	{
		app.getSession().getProject().reset();
		app.getSession().setModified(false);
		app.getSession().open(project.getLocalPath(), true);
	}
}
