package app.branch;

import javax.swing.SwingUtilities;

/*package*/ class DialogStartRunnable implements Runnable {

	final ProgressDialog dialog;
	
	/*package*/ DialogStartRunnable(ProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	public void run() { 
		// Runs on the background thread; close is posted to the event thread once the work
		// returns or throws, even if it returned early.
		try {
			dialog.model.startWork();
		} finally {
			// Must be set before the close is queued, so show() can skip the modal if the work is
			// already done.
			dialog.finished = true;
			SwingUtilities.invokeLater(new DialogCloseRunnable(this));
		}
	}
	
}
