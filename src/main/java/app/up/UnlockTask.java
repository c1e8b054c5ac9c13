/*
 * Runnable that ends the sync suspension; receiveUpdates queues it after its synchronous apply.
 */
package app.up;

import app.source.SyncSuspension;

class UnlockTask implements Runnable {
	final UmlUpdateHandler owner;
	
	UnlockTask(UmlUpdateHandler owner) {
		this.owner = owner;
	}

	public void run() {
		SyncSuspension.setSuspended(false);
	}
}
