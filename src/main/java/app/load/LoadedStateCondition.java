/*
 * Enables the inherited open-model action as soon as the sync plugin is started or has a project
 * loaded.
 */
package app.load;

import app.diagram.file.SyncPlugin;
import app.teamwork.actions.OpenModelAction;

public class LoadedStateCondition extends OpenModelAction {

	@Override
	public boolean isEnabled() {
		final SyncPlugin factory = SyncPlugin.getInstance();
		return factory.isStarted() || factory.isProjectLoaded();
	}
}
