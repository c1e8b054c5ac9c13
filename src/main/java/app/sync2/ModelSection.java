/*
 * Runnable that reloads the item's local file into the session inside an EditState block and, when
 * a collector is given, applies its items to the reloaded project.
 */
package app.sync2;

import app.model.EditState;
import teamwork.ui.ProjectItem;

class ModelSection implements Runnable
{
	final TeamworkManager app;
	final ProjectItem project;
	final ItemCollector item;;
	
	ModelSection(TeamworkManager app, ProjectItem item, ItemCollector item2)
	{
		this.app = app;
		this.project = item;
		this.item = item2;
	}
	
	public void run()
	{
		try {
			EditState.begin(app.getSession().getProject());
			app.getSession().getProject().reset();
			app.getSession().setModified(false);
			app.getSession().open(project.getLocalPath(), true);
			if (item != null) {
				item.applyItems(app.getSession().getProject());
			}
		}
		finally {
			// EditState.end runs even if reset, open or applyItems throws.
			EditState.end(app.getSession().getProject());
		}
	}
}
