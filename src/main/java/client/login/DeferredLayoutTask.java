/*
 * Runnable queued by ServerSelectionListener that lays out the listener's login dialog again
 * through onLayoutReady once pending events have run.
 */
package client.login;

class DeferredLayoutTask implements Runnable {
	final ServerSelectionListener listener;
	DeferredLayoutTask(ServerSelectionListener listener) { this.listener = listener; }
	
	public void run() { listener.dialog.onLayoutReady(); };
}
