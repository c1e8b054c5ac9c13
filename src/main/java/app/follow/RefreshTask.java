/*
 * Rebuilds the follow panel's labels on the event thread, unless the shared done flag has been set
 * in the meantime.
 */
package app.follow;

class RefreshTask implements Runnable {
	final RefreshOnceListener listener;

	RefreshTask( final RefreshOnceListener e ) {
		this.listener = e;
	}

	public void run() {
		if ( this.listener.done[0] == false )
			this.listener.owner.rebuildLabels();
	}
}
