/*
 * Shows a wait cursor, then selects the controller's pending top-level name and sub path, or
 * expands the first top-level node when both are null.
 */
package teamwork.ui;

import java.awt.Cursor;

class ReloadWorker implements Runnable {

	final ReloadRunnable rr;

	ReloadWorker(ReloadRunnable rr) {
		this.rr = rr;
	}

	public void run() {
		rr.rt.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String item = rr.rt.controller.getPendingPath();
		String provider = rr.rt.controller.getPendingName();
		if (item != null || provider != null) {
			rr.rt.selectPathLoose(item, provider, false);
		} else {
			rr.rt.expandRootChild(0);
		}
	}

}
