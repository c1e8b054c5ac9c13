package app.diagram.editor;

import app.background.jobs.JobRunner;
import app.util.Logger;

class PackRunnable implements Runnable {
	final FileModelEditor owner;

	PackRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	/**
	 * Waits 50 ms, packs, and re-posts itself to Swing until both dimensions are non-zero; there
	 * is no limit on retries.
	 */
	public void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Logger.warn(e);
		}
		owner.awtFrame.pack();
		// retry on the Swing thread until the frame has a real size
		if (owner.awtFrame.getSize().getHeight() == 0
				|| owner.awtFrame.getSize().getWidth() == 0) {
			JobRunner.getInstance().dispatchSwing(this);
		} else {
			// Synchronous SWT dispatch, which then posts validation back to Swing.
			JobRunner.getInstance().dispatch(new PackCallback(this), false);
		}
	}
}
