/*
 * Middle step of the pack sequence. PackRunnable dispatches it synchronously to the SWT thread
 * once the frame has a size, and it passes ValidateCallback on to the Swing thread.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;

class PackCallback implements Runnable {
	final PackRunnable parent;

	PackCallback(PackRunnable packRunnable) {
		this.parent = packRunnable;
	}

	public void run() {
		JobRunner.getInstance().dispatchSwing(new ValidateCallback(this));
	}
}
