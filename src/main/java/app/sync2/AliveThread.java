/*
 * Calls the listener with an ACTION_PERFORMED event once per interval, starting one interval after
 * run begins, until it is stopped. An interrupt ends the loop and is only logged.
 */
package app.sync2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;

class AliveThread implements Runnable {

	private final int intervalMs;

	private boolean stopped;

	private final ActionListener listener;

	public AliveThread(int intervalMs, ActionListener listener) {
		this.intervalMs = intervalMs;
		this.listener = listener;
	}

	public synchronized void setStopped(boolean aliveThread) {
		this.stopped = aliveThread;
		if(aliveThread) {
			notify();
		}
	}

	public void run() {
		try {
			synchronized(this) {
				// setStopped(true) notifies this monitor, so a pending wait returns early and the
				// loop check sees the stop.
				wait(intervalMs);
			}
			while(!stopped) {
				ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "AliveThread");
				listener.actionPerformed(event);
				synchronized(this) {
					wait(intervalMs);
				}
			}
		} catch(InterruptedException e) {
			Logger.logError(e);
		}
	}
}
