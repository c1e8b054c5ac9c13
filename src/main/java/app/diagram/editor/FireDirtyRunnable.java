/*
 * Wraps the editor's PROP_DIRTY notification so it can be handed to a JobRunner dispatch, and the
 * workbench then re-reads the editor's dirty state.
 */
package app.diagram.editor;

import org.eclipse.ui.IEditorPart;

class FireDirtyRunnable implements Runnable {
	final FileModelEditor owner;

	FireDirtyRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		owner.firePropertyChange(IEditorPart.PROP_DIRTY);
	}
}
