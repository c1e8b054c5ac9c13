/*
 * Runs as a command from CodeUpdater.execute. It first notifies the owner's current sync command,
 * which must already be set. It then hands the prepared actions and sync context to the
 * environment's code updater.
 */
package ark.refactor;

import app.arm.ValueSource;
import ide.codesync.command.SyncContext;
import v.action.ActionBase;

class ApplyUpdatesTask extends ValueSource {

	final CodeUpdater owner;
	final ActionBase[] classes;
	final SyncContext gate;

	ApplyUpdatesTask(CodeUpdater instance, ActionBase[] output, SyncContext gate) {
		this.owner = instance;
		this.classes = output;
		this.gate = gate;
	}

	@Override
	public Object getValue() {
		// CodeUpdater assigns command before scheduling this task, so the field is not null here.
		owner.command.beforeApply();

		owner.plugin.undoManager.getEnvironment().getUpdaters().getCodeUpdater().apply(this.classes, this.gate);
		return null;
	}
	
}
