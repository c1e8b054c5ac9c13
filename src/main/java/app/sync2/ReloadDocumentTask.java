/*
 * Runnable that resets the session's project, clears the modified flag and reopens the project's
 * local path, without any EditState block.
 */
package app.sync2;

import teamwork.ui.ProjectItem;

class ReloadDocumentTask implements Runnable
{
	final TeamworkManager app;
	final ProjectItem project;
	
	ReloadDocumentTask(TeamworkManager app, ProjectItem project)
	{
		this.app = app;
		this.project = project;
	}

	public void run()
	{
		app.getSession().getProject().reset();
		app.getSession().setModified(false);
		app.getSession().open(project.getLocalPath(), true);
	}
}
