/*
 * Applies a batch of model elements to the source. It saves dirty editors, lets a fresh sync
 * action process the elements, and then commits that action inside a ProgressAction. It saves the
 * editors again and finally hands a non-empty batch to the owning handler so its elements are
 * revealed.
 */
package app.up;

import app.eclipse.integration.EditorSupport;
import v.eclipsesync.ProjectSyncAction;
import v.eclipsesync.SyncContext;
import app.model3.ModelElement2;
import app.ui.eclipse.ProgressTaskRunner;

class ApplyTask implements Runnable {
	private ModelElement2[] updates;

	final UmlUpdateHandler owner;

	public ApplyTask(UmlUpdateHandler owner, ModelElement2[] updates) {
		this.owner = owner;
		this.updates = updates;
	}

	public void run() {
		EditorSupport.getInstance().saveDirtyEditors();

		ProgressTaskRunner run = new ProgressTaskRunner();
		
		SyncContext context = new SyncContext();
		ProjectSyncAction operation = new ProjectSyncAction(context);
		// The number returned here becomes the maximum of the progress task created below.
		int value = operation.processCodeElements(updates);
		
		ProgressAction task = new ProgressAction(this, "Operation in progress...", value, operation);
		ProgressTaskRunner.runWithProgress(task);

		EditorSupport.getInstance().saveDirtyEditors();
		if(updates != null && updates.length > 0)
			owner.updateSourceElements(updates);
	}
}
