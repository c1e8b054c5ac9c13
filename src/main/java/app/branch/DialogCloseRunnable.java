/*
 * Closes the progress dialog owned by the given start runnable; it is posted to the event thread
 * once the background work ends.
 */
package app.branch;

/*package*/ class DialogCloseRunnable implements Runnable {
	
	final DialogStartRunnable worker;
	
	/*package*/ DialogCloseRunnable(DialogStartRunnable worker) {
		this.worker = worker;
	}
	
	public void run() {
		worker.dialog.close();
	}
}
