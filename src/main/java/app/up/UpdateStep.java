package app.up;

import app.source.SyncSuspension;
import app.ui.eclipse.ProgressTaskManager;

class UpdateStep extends app.ui.eclipse.ProgressTask {
	final ProgressUpdateTask parent;

	UpdateStep(ProgressUpdateTask owner, String name, int maxValue) {
		super(name, maxValue);
		this.parent = owner;
	}

	@Override
	public void execute() {
		ProgressTaskManager.getInstance().setTask(this);
		
		// Suspended only while the model applies the changes. An exception skips both the reset
		// and finish().
		SyncSuspension.setSuspended(true);
		parent.owner.model.updateElements(parent.updates);
		SyncSuspension.setSuspended(false);
		
		ProgressTaskManager.getInstance().finish();
	}
}
