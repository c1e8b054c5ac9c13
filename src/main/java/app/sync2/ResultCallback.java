/*
 * Callback that, on success, applies the item type's default access to the source's access. When a
 * result is given, it also stores the result on the item and applies its enabled settings.
 * Failures are ignored.
 */
package app.sync2;

import app.net.session.SyncOptions;
import app.selritia.request.Callback;
import app.project.Project2;
import teamwork.ui.ProjectItem;

class ResultCallback implements Callback<SyncOptions>
{
	final TeamworkManager app;
	final ProjectItem project;
	final Project2 source;
	
	ResultCallback(TeamworkManager app, ProjectItem project, Project2 source)
	{
		this.app = app;
		this.project = project;
		this.source = source;
	}

	@Override
	public void onSuccess(SyncOptions access) {
		// Defaults go first, so a null result still leaves the source with the type's default
		// access.
		project.getItemType().getDefaultAccess().applyTo(source.getAccess());

		if (access != null) {
			project.setAccess(access);
			access.applyEnabledTo(source.getAccess());
		}
	}

	@Override
	public void onFailure(Throwable t) {}
}
