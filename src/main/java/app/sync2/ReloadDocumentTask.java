package app.sync2;

import app.model.ModelItem;

class ReloadDocumentTask implements Runnable
{
	final TeamworkManager app;
	final ModelItem project;
	
	ReloadDocumentTask(TeamworkManager app, ModelItem project)
	{
		this.app = app;
		this.project = project;
	}

	public void run()
	{
		// Same reset, clear-modified, reopen order as the other reload tasks.
		app.getSession().getProject().reset();
		app.getSession().setModified(false);
		app.getSession().open(project.getLocalPath(), true);
	}
}
