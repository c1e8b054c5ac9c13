package app.sync2;

import teamwork.ui.ProgressHandle;
import app.model8.VersionInfo;
import app.util.Logger;

public abstract class ProjectLock {
	private static final long WAIT_MS = 5000;

	protected abstract boolean isRelevant(RepositoryRef ref);

	protected abstract VersionInfo getCurrentLock();

	protected abstract void addListener(BackupListener listener);

	protected abstract void removeListener(BackupListener listener);

	protected abstract String getOwnerName();

	/**
	 * Waits until the lock of the project is released or a listener reports a change to it.
	 * 
	 * @param sameUid
	 *            The user that doesn't need to wait
	 */
	public void waitForRelease(String sameUid) {
		// If sameUid owns the lock, or nobody does, the method returns at once without waiting.
		boolean unlockWithoutListeners = sameUid != null && isSameOwner(sameUid);
		if(unlockWithoutListeners) {
			getOwnerName();
		} else {
			synchronized(this) {
				final ProjectLock self = this;
				LockListener l = new LockListener(self);
				// Reset under this monitor before registering, so an earlier notification cannot
				// end this wait.
				notified = false;
				addListener(l);
				try {
				VersionInfo dou = null;
				// Loops until a listener flags a change, the lock clears, or sameUid becomes the
				// owner. Each pass waits at most WAIT_MS (5 s), and is not woken by notify.
				while(!notified && (dou = getCurrentLock()) != null && !isSameOwner(sameUid)) {
					try {
						if(callback != null) {
							callback.onResult(dou);
						}
						dou = null;
						try {
							wait(WAIT_MS);
							dou = getCurrentLock();
						} catch(InterruptedException e) {
							Logger.logMessage("Thread.interrupted stop wait unlock");
							Thread.currentThread().interrupt();
							break;
						}
					} catch(Exception e) {
						Logger.logWarning(e);
					}
				}
				// Requires a callback, because this is called unconditionally after the loop ends.
				callback.onStart();
				} finally {
					removeListener(l);
				}
			}
		}
	}

	/**
	 * Returns true when there is no lock, or no author on it, or when the author equals sameUid.
	 * A null sameUid never equals a present author.
	 */
	protected boolean isSameOwner(String sameUid) {
		boolean tryUnlock;
		VersionInfo dou = getCurrentLock();

		tryUnlock = true;
		if(dou != null && dou.getAuthor() != null) {
			if(!dou.getAuthor().equals(sameUid)) {
				tryUnlock = false;
			}
		}
		return tryUnlock;
	}

	boolean notified;

	private UpdateListener callback;

	public boolean isNotified() {
		return notified;
	}

	public UpdateListener getCallback() {
		return callback;
	}

	public void setCallback(UpdateListener callback) {
		this.callback = callback;
	}

	public void waitWithCallback(ProgressHandle client) {
		LockCallback callback = new LockCallback(this, client);
		setCallback(callback);
	}

	/** Shows the wait in the given progress (waitWithCallback under the name the updaters use). */
	public void setProgress(ProgressHandle progress) {
		waitWithCallback(progress);
	}

	/** Whether, while waiting, a listener reported the project changed (nothing left to fetch). */
	public boolean isUpToDate() {
		return isNotified();
	}

	public void setProgressHandle(ProgressHandle progress) {
		setProgress(progress);
	}

	/** Waits until the given user may go on (waitForRelease under the callers' names). */
	public void setModuleName(String sameUid) {
		waitForRelease(sameUid);
	}

	public void setConfig(String sameUid) {
		waitForRelease(sameUid);
	}

	public void setOptions(String sameUid) {
		waitForRelease(sameUid);
	}

	/** Whether the project changed while waiting, so there is nothing left to do. */
	public boolean execute() {
		return isNotified();
	}

	public boolean isCancelled() {
		return isNotified();
	}

	public boolean isNoOp() {
		return isNotified();
	}

	public boolean isEmpty() {
		return isNotified();
	}
}
