/*
 * Runs selectDefaultRevision off the event thread, then clears loaderThread so startLoading can
 * run again.
 */
package teamwork.ui;

class LoadRevisionTask implements Runnable {
	final AbstractUrlMergeDialog owner;
	LoadRevisionTask( AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}

	public void run() {
		owner.selectDefaultRevision();
		owner.loaderThread = null;
	}
}
