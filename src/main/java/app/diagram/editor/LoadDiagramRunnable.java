/*
 * Finishes loading a diagram into an editor while the global busy flag is set. When the editor's
 * project is the current one, it binds version control to the IDE context. When saving, it tags
 * version control with the editor's context id. It then completes the progress monitor through
 * ProgressWorkedRunnable. In every case it clears the busy flag and runs the runnables that
 * FileModelEditor.pendingRunnables collected in the meantime.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

import app.background.jobs.JobRunner;
import app.model.EditState;
import app.core.IdeBridge;
import app.view.SdeApplication;

class LoadDiagramRunnable implements Runnable {
	final FileModelEditor owner;

	final boolean save;

	final IProgressMonitor monitor;

	final boolean async;

	LoadDiagramRunnable(FileModelEditor editor, boolean shouldSave, IProgressMonitor progressMonitor, boolean isAsync) {
		super();
		this.owner = editor;
		this.save = shouldSave;
		this.monitor = progressMonitor;
		this.async = isAsync ;
	}

	public void run() {
		// The finally block clears this flag, so a failure in any step below cannot leave the busy
		// state set.
		EditState.setBusy(true);
		try {
			// Identity comparison: only the exact project object that the project manager reports
			// as current receives the IDE context.
			if (owner.project == VPSDEECPlugin
					.getInstance().getProjectManager().getCurrentProject()) {
				IdeBridge context = SdeApplication
						.getInstance().getIdeController()
						.getContext();
				SdeApplication.getInstance()
						.getUmlController().getVersionControl()
						.setController(context);
			}
			if (save) {
				SdeApplication.getInstance()
						.getUmlController().getVersionControl()
						.setTag(owner.contextId);
			} 

			Runnable progressWorkedRunnable = new ProgressWorkedRunnable(this);
			if (async) {
				// With async, the monitor is updated later on the UI thread and run returns first;
				// otherwise the monitor is updated on this thread.
				JobRunner.getInstance().dispatch(progressWorkedRunnable, true);
			}
			else {
				progressWorkedRunnable.run();
			}
		} finally {

			EditState.setBusy(false);

			// run the runnables that were queued while loading
			synchronized (FileModelEditor.pendingRunnables) {
				// The list is static and shared by all editors. It is copied and cleared under its
				// own lock, and the copies run while that lock is still held, so other threads
				// wait to add entries until all of them have run.
				Runnable[] pending = FileModelEditor.pendingRunnables.toArray(new Runnable[FileModelEditor.pendingRunnables.size()]);
				FileModelEditor.pendingRunnables.clear();
				
				for (int i = 0; i < pending.length; i++) {
					Runnable runnable = pending[i];
		            // A runnable that adds to the list on this thread re-enters the lock and lands
		            // in the cleared list for a later load. If one runnable throws, the later ones
		            // in the copy do not run, and because the list was cleared they are not kept.
		            runnable.run();
		            
	            }
			}
		}
	}
}
