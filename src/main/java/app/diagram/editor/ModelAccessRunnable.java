/*
 * Commits the pending edits of the editor's model at most once, then notifies a thread waiting on
 * this object.
 */
package app.diagram.editor;

import app.util.Logger;

class ModelAccessRunnable extends FlaggedRunnable {
	final FileModelEditor editor;

	ModelAccessRunnable(FileModelEditor editor) {
		super(editor);
		this.editor = editor;
	}

	public void run() {
		if (!done) {
			// done is set before committing, so a second run, for example from a second dispatch,
			// does nothing and does not notify again.
			done = true;

			if (editor.editorModel != null) {
				try {
					editor.editorModel.commitEdit();
				} catch (Exception e) {
					Logger.warn(e);
				} finally {
					failed = true;
					// wake up threads waiting for this runnable
					synchronized (this) {
						// notify wakes one waiting thread. It is reached only when editorModel is
						// non-null.
						this.notify();
					}
				}
			}
		}
	}
}
