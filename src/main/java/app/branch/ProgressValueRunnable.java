/*
 * Sets the progress bar value when run; updateProgress runs it on the event thread.
 */
package app.branch;

/*package*/ class ProgressValueRunnable implements Runnable {
	
	final int value;
	final ProgressDialog dialog;
	
	/*package*/ ProgressValueRunnable(ProgressDialog dialog, int value) {
		this.dialog = dialog;
		this.value = value;
	}

	public void run() {
		dialog.progressBar.setValue(value);
	}
}
