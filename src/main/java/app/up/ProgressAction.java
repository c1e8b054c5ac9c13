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
		// An exception in applyChanges skips finish().
		ProgressTaskManager.getInstance().setTask(this);
		operation.commitAll();
		ProgressTaskManager.getInstance().finish();
	}
}
