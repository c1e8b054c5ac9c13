package app.up;

import app.eclipse.integration.EditorSupport;

/**
 * Runs on the display: takes the active workbench page and saves its dirty Java editors, so the
 * sources the synchronizer reads are the ones the user sees.
 */
class EditorSyncRunnable implements Runnable {
	final UmlUpdateHandler owner;

	EditorSyncRunnable(UmlUpdateHandler owner) {
		this.owner = owner;
	}

	public void run() {
		EditorSupport.updateActiveWindow();
		if (EditorSupport.getInstance().getPage() != null) {
			EditorSupport.getInstance().saveDirtyEditors();
		}
	}
}
