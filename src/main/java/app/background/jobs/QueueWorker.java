package app.background.jobs;

import app.util.Logger;

/**
 * Runs the queued runnables of its dispatcher one after another until the queue is empty.
 */
public class QueueWorker extends Thread {

	final QueuedDispatcher owner;
	
	protected QueueWorker(QueuedDispatcher owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// The queue is read and the field cleared under the dispatcher's lock, which dispatch holds;
		// a runnable runs outside it, so a dispatch never waits for one.
		while(true) {
			Runnable r;
			synchronized(owner) {
				if (owner.queue.isEmpty()) {
					// Clearing the field lets the next dispatch create a fresh thread, since a Thread
					// cannot be restarted.
					owner.worker = null;
					return;
				}
				r = (Runnable) owner.queue.get(0);
			}
			try {
				r.run();
			} catch (RuntimeException e) {
				Logger.error(e);
			}
			synchronized(owner) {
				owner.queue.remove(r);
			}
		}
	}

}
