/*
 * SyncCommand tied to a CodeUpdater. After each executed action, it decrements the plugin's
 * remainingClasses and logs the new count, then runs the superclass's handling.
 */
package ark.refactor;

import app.util.Logger;
import ide.codesync.command.SyncCommand;
import app.actioncontrol.ActionHost;
import v.action.ActionBase;

class UpdateTracker extends SyncCommand {
	final CodeUpdater updater;

	UpdateTracker(CodeUpdater instance, ActionHost gate) {
		super(gate);
		this.updater = instance;
	}

	@Override
	public void afterExecuteAction(ActionBase action) {
		updater.plugin.remainingClasses--;
		Logger.debug("remain class to update " + updater.plugin.remainingClasses);

		super.afterExecuteAction(action);

	}

}
