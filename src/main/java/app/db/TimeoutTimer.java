package app.db;

import app.exec.CompileTask;

/**
 * Aborts a compile task if it is still running after the timeout, unless cancel is called first.
 */
public class TimeoutTimer {
	final CompileTask task;
	final long timeoutMillis;
	/**
	 * Both flags are volatile, so the watcher thread sees a late cancel.
	 */
	volatile boolean cancelled;
	volatile boolean timedOut;

	public TimeoutTimer(CompileTask task, long timeout) {
		this.task = task;
		this.timeoutMillis = timeout;
	}

	public void start() {
		if (cancelled) {
			return;
		}
		// Each start spawns a new watcher thread; calling it twice arms two timeouts.
		new Thread(new TimeoutRunnable(this)).start();
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isTimedOut() {
		return timedOut;
	}
}
