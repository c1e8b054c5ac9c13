/*
 * Makes the editor's model the active view of the UML controller and queues a PreviewPaneRefresher
 * on the UI thread.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;
import app.util.Logger;
import app.view.SdeApplication;

class PreviewRefresher implements Runnable {
	final FileModelEditor owner;

	PreviewRefresher(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		SdeApplication.getInstance().getUmlController().setActiveView(owner.editorModel);
		JobRunner.getInstance().dispatch(new PreviewPaneRefresher(this), true);
		// The calling thread sleeps 100 ms after queueing; an interrupt ends the sleep early and
		// is only logged.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Logger.warn(e);
		}
	}
}
