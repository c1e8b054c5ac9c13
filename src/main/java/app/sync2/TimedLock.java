/*
 * Holds a lock on one item for up to 90 seconds. checkLock takes it when validateLock reports no
 * error and starts a Swing timer, and resetTimeout restarts the countdown. release, called
 * directly or by TimerListener when the timer fires, stops the timer and frees the remembered item
 * through releaseProject.
 */
package app.sync2;

import javax.swing.Timer;

import teamwork.ui.ItemType;

/**
 * Lock a resource with a timeout.
 * 
 * 
 */
public abstract class TimedLock implements LockOperation {
	/** 90s for timeout. */
	private static final int TIMEOUT_MS = 90000;

	private Timer timer;

	private ItemType project;

	protected RepositoryOperations repository;

	public void setRepository(RepositoryOperations repository) {
		this.repository = repository;
	}

	public String checkLock(ItemType pi) {
		String error = validateLock(pi);
		if(error == null) {
			this.project = pi;
			// Stops any earlier timer before replacing it, so an old countdown cannot fire for the
			// new lock.
			if(timer != null) {
				timer.stop();
			}
			timer = new Timer(TIMEOUT_MS, new TimerListener(this));
			timer.start();
		}
		return error;
	}

	public void resetTimeout() {
		// Does nothing before the first successful checkLock.
		if(timer != null) {
			timer.restart();
		}
	}

	public String release() {
		if(timer != null) {
			timer.stop();
		}
		String error = null;
		if(project != null) {
			error = releaseProject(project);
		}
		return error;
	}

	protected abstract String validateLock(ItemType pi);

	protected abstract String releaseProject(ItemType pi);
}
