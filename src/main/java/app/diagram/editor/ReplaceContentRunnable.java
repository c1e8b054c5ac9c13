/*
 * Replaces the AWT frame's content with freshly loaded editor content and stores
 * loadEditorContent's result in active. It then queues the given follow-up runnable on the UI
 * thread.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;

class ReplaceContentRunnable implements Runnable {
	final FileModelEditor owner;

	final Runnable runnable;

	ReplaceContentRunnable(FileModelEditor editor, Runnable contentRunnable) {
		super();
		this.owner = editor;
		this.runnable = contentRunnable;
	}

	public void run() {
		owner.awtFrame.removeAll();
		// ShowPanelRunnable uses active to choose between the editor host and the placeholder;
		// because the field is set before the follow-up is queued, the follow-up sees the new
		// value.
		owner.active = owner
				.loadEditorContent(owner.awtFrame);

		JobRunner.getInstance().dispatch(runnable, true);
	}
}
