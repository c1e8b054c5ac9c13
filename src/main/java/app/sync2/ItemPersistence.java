package app.sync2;

import app.model.ModelItem;

class ItemPersistence implements Runnable
{
	final TeamworkManager app;
	final ModelItem project;
	
	ItemPersistence(TeamworkManager app, ModelItem item)
	{
		this.app = app;
		this.project = item;
	}
	
	public void run()
	{
		// Reset, clear the modified flag, then open, so reopening prompts no unsaved-changes
		// state.
		app.getSession().getProject().reset();
		app.getSession().setModified(false);
		app.getSession().open(project.getLocalPath(), true);
	}
}
