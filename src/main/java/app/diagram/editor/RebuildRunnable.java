/*
 * Rebuilds an editor's AWT content. One editor's frame is emptied and then filled by another
 * editor's loadEditorContent. The stack layout is switched to the editor host, and a
 * LayoutRunnable is queued on the UI thread.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;

class RebuildRunnable implements Runnable {
	final FileModelEditor owner;

	final FileModelEditor owner2;

	RebuildRunnable(FileModelEditor fileModelEditor, FileModelEditor fileModelEditor2) {
		super();
		// The first argument becomes owner2, which loads the content, and the second becomes
		// owner, whose frame, stack layout and container are used. Passing the same editor twice
		// rebuilds that editor in place.
		this.owner2 = fileModelEditor;
		this.owner = fileModelEditor2;
	}

	public void run() {
		owner.awtFrame.removeAll();
		owner2.loadEditorContent(owner.awtFrame);
		owner.stackLayout.topControl = owner.editorHost;

		JobRunner.getInstance().dispatch(new LayoutRunnable(this), true);
	}
}
