package app.background.jobs;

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
		// The size check happens outside the lock, so the loop ends once the queue is seen empty.
		while(owner.queue.size() > 0) {
			synchronized(owner.queue) {
				Runnable r = (Runnable) owner.queue.get(0);
				r.run();
				owner.queue.remove(r);
			}
		}
		
		// Clearing the field lets the next dispatch create a fresh thread, since a Thread cannot
		// be restarted.
		owner.worker = null;
	}

}
