/*
 * Single daemon worker thread that collects AsyncRequests in a queue and runs them one after
 * another in the order they were added. It starts in its own constructor and waits on its own
 * monitor while the queue is empty.
 */
package app.selritia.request;

import java.util.Vector;

import javax.swing.SwingUtilities;

import app.util.Logger;

public class RequestPool extends Thread {

	private Vector<AsyncRequest<?>> queue;

	public RequestPool() {
		super("TWKAsyncRequestPool");
		setDaemon(true);
		this.queue = new Vector<>();
		start();
	}

	public <T> void enqueue(Task<T> task, Callback<T> callback) {
		// Checked on the caller's thread, because later the request runs on the pool thread and
		// this flag decides where the callback is delivered.
		boolean onEdt = SwingUtilities.isEventDispatchThread();
		synchronized (this) {
			queue.add(new AsyncRequest(task, callback, onEdt));
			// Wakes the worker if it is waiting in run.
			notify();
		}
	}

	public void run() {
		while (true) {
			if (queue.isEmpty()) {
				synchronized (this) {
					try {
						// re-check under the lock so a request added meanwhile is not missed
						if (queue.isEmpty()) {
							wait();
						}
					} catch (InterruptedException e) {
						Logger.logError(e);
					}
				}
			} else {
				// The queue is copied and cleared under the lock, then the copy runs outside it,
				// so enqueue never blocks behind a running task.
				AsyncRequest[] snapshot;
				synchronized (this) {
					snapshot = queue.toArray(new AsyncRequest[queue.size()]);
					queue.clear();
				}
				for (AsyncRequest request : snapshot) {
					request.execute();
				}
			}
		}
	}
}
