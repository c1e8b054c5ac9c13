/*
 * Starts the tree reload work on a new background thread.
 */
package teamwork.ui;

class ReloadRunnable implements Runnable {

	final RepositoryTree rt;

	ReloadRunnable(RepositoryTree rt) {
		this.rt = rt;
	}

	public void run() {
		new Thread(new ReloadWorker(this)).start();
	}

}
