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
		
		// Suspended only while the model applies the changes. The reset and finish() run even
		// when it throws.
		SyncSuspension.setSuspended(true);
		try {
			parent.owner.model.updateElements(parent.updates);
		} finally {
			SyncSuspension.setSuspended(false);
			ProgressTaskManager.getInstance().finish();
		}
	}
}
