/*
 * Runs one code update for a set of model elements. It sets the busy flag, takes the command lock
 * and commits open documents. It then builds an UpdateTracker over the elements, applies that
 * tracker's actions through ApplyUpdatesTask and commits any pending actions. When the project
 * cache is flagged, it also schedules ProjectLogTask. The finally block releases the lock and
 * clears the busy flag, even when a step throws.
 */
package ark.refactor;

import app.arm.AppActionRunner;
import app.arm.DebugLogger;
import app.core.BusyFlag;
import app.model3.ModelElement2;
import ide.codesync.command.SyncCommand;
import ide.codesync.command.SyncContext;
import v.action.ActionBase;

class CodeUpdater {
	private ModelElement2[] elements = null;
	final SyncPlugin plugin;
	SyncCommand command = null;

	public CodeUpdater(SyncPlugin _plugin, ModelElement2[] _elements) {
		this.plugin = _plugin;
		this.elements = _elements;
	}

	public void execute() {

		BusyFlag.getInstance().set();

		plugin.undoManager.getEnvironment().getManagers().getCommandLock().begin();
		try {

		DebugLogger.log("++++++++++++++updateCode " + this.elements + " length = "
				+ (elements == null ? 0 : elements.length));

		// commit all open documents before updating the code
		AppActionRunner.getInstance().executeAsCommand(new CommitDocsTask(this));
		// With null elements, only the document commit runs.
		if (this.elements != null) {
			final int length = this.elements == null ? 0 : this.elements.length;
			SyncContext gate = new SyncContext(plugin.undoManager.getEnvironment());
			command = new UpdateTracker(this, gate);
			// UpdateTracker decrements this count once after each executed action.
			plugin.remainingClasses = command.addElements(this.elements);
			ActionBase[] output = command.getActions();

			AppActionRunner.getInstance().executeAsCommand(new ApplyUpdatesTask(this, output, gate));

			command.commitPendingActions();

			if (ProjectState.getInstance().getCache().isFlagged()) {
				AppActionRunner.getInstance().executeAsCommand(new ProjectLogTask(this));
			}

			DebugLogger.log("++++++++++++++updateCode end");
		}

		} finally {
		plugin.undoManager.getEnvironment().getManagers().getCommandLock().end();

		BusyFlag.getInstance().clear();
		}
	}

}
