/*
 * Progress task that registers itself with the task manager, runs commitAll on the sync action it
 * was given, and then tells the manager it is finished.
 */
package app.up;

import v.eclipsesync.ProjectSyncAction;
import app.ui.eclipse.ProgressTaskManager;

class ProgressAction extends app.ui.eclipse.ProgressTask {
	final ProjectSyncAction operation;

	final ApplyTask parent;

	ProgressAction(ApplyTask owner, String string, int value, ProjectSyncAction operation) {
		super(string, value);
		this.parent = owner;
		this.operation = operation;
	}

	@Override
	public void execute() {
		// finish() runs even when commitAll throws.
		ProgressTaskManager.getInstance().setTask(this);
		try {
			operation.commitAll();
		} finally {
			ProgressTaskManager.getInstance().finish();
		}
	}
}
