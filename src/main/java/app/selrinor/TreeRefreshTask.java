/*
 * Runnable that resets the scrapbook tree's UI delegate; syncTree queues it on the event thread.
 */
package app.selrinor;

class TreeRefreshTask implements Runnable {

	final ScrapbookPanel host;
	TreeRefreshTask(ScrapbookPanel host) {
		this.host = host;
	}

	public void run() {
		host.getTree().updateUI();
	}

}
