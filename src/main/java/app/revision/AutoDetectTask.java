/*
 * Fills the dialog's default from URL on a worker thread.
 */
package app.revision;

class AutoDetectTask implements Runnable {
	final MergeDialog2 dialog;
	
	AutoDetectTask( MergeDialog2 d ) { dialog = d; }

	public void run() {
		dialog.fillDefaultUrl();
		// Clearing the slot lets startAutoDetect launch another detection later.
		dialog.worker = null;
	}
}
