/*
 * Runs dispatched runnables one at a time, in order, on a single background worker thread, and
 * never makes the caller wait. The queue and worker fields are shared with QueueWorker, which
 * takes runnables from the front and nulls worker when it finds the queue empty. Both sides touch
 * these fields only while holding this dispatcher's lock.
 */
package app.background.jobs;

import java.util.ArrayList;

public class QueuedDispatcher implements RunnableDispatcher {

	ArrayList queue = new ArrayList();
	Thread worker;

	public QueuedDispatcher() {
		super();
	}

	/**
	 * The queue and worker fields are guarded by this dispatcher's lock.
	 */
	public synchronized void dispatch(Runnable runnable) {
		
		// A new worker is created when none exists or the last one has ended. QueueWorker nulls
		// the field under this same lock before it exits, so any worker still referenced here will
		// check the queue again and find the new entry.
		if (worker == null || worker.getState() == Thread.State.TERMINATED) {
			worker = createWorker();
		}
		
		queue.add(runnable);
		
		if (!worker.isAlive()) {
			worker.start();
		}

	}

	/**
	 * Must return an unstarted thread that drains this dispatcher's queue, because dispatch calls
	 * start on it.
	 */
	protected Thread createWorker() {
	    return new QueueWorker(this);
    }


}
