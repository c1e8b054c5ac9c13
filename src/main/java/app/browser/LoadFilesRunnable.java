/*
 * Carries newly added files over to the Swing event thread and selects them in the loader's pane
 * there.
 */
package app.browser;

import app.bug.FileNode;

class LoadFilesRunnable implements Runnable {
	final FileNode[] files;
	final ClassicFileLoader loader;

	LoadFilesRunnable(ClassicFileLoader loader, FileNode[] arr) {
		super();
		this.loader = loader;
		files = arr;
	}

	@Override
	public void run() {
		loader.teamworkPane.selectDropped(files);
	}
}
