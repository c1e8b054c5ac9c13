/*
 * Sleeps on its own thread for the timer's delay, then, unless cancelled, sets timedOut, aborts
 * the compile task and wakes every thread waiting on the task's monitor.
 */
package app.db;

import app.util.Logger;

class TimeoutRunnable implements Runnable {
	final TimeoutTimer timer;

	TimeoutRunnable(TimeoutTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(timer.timeoutMillis);
		} catch (InterruptedException e) {
			Logger.logException(e);
		}
		if (timer.cancelled) {
			return;
		}
		Logger.debug("Execute Timeout");
		timer.timedOut = true;
		timer.task.abort();
		synchronized (timer.task) {
			timer.task.notifyAll();
		}
	}
}
