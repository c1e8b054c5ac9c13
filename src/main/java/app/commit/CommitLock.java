package app.commit;

import app.branch.ProgressHandler;
import app.checkin.serial.Identity;
import app.util.Logger;

/**
 * Coordinates a commit with one pending elsewhere, waiting on this object's monitor.
 */
public abstract class CommitLock {
	private static final long WAIT_MILLIS = 5 * 1000;
	boolean finished;
	private ResultListener listener;

	// ---------------------------------------------------------------------------------------------------------------
	/**
	 * Unless the pending commit belongs to the given project, blocks and polls
	 * until it finishes or no commit is pending any more.
	 */
	public void waitForCommit(String checkedOutProject) {
		// A null project never counts as the same project, so it always goes through the wait
		// loop.
		boolean sameProject = checkedOutProject != null
				&& isSameProject(checkedOutProject);
		if (sameProject) {
			getProjectName();
		} else {
			EntryListener li = null;
			// The loop exits when a relevant entry event sets finished, when no commit is pending,
			// or on each 5 s wake once the pending commit has gone. An interrupt also sets finished,
			// so callers cancel. The listener is re-notified every round.
			synchronized (this) {
				li = new CommitWaitListener(this);
				finished = false;
				addListener(li);
				while (!finished) {
					Identity last = getPendingCommit();
					if (last == null) {
						break;
					}
					try {
						if (listener != null) {
							listener.onResult(last);
						}
						try {
							this.wait(WAIT_MILLIS);
							last = getPendingCommit();
						} catch (InterruptedException ignore) {
							Logger.info("Thread.interrupted stop wait unlock");
							Thread.currentThread().interrupt();
							finished = true;
							break;
						}
					} catch (Exception ignore) {
						// An exception from the listener is logged, and the loop continues rather
						// than aborting the wait.
						Logger.error(ignore);
					}
				}
				// Runs only if the loop exits normally, since exceptions inside it are caught.
				removeListener(li);
			}
		}
	}

	/**
	 * @return true if no commit is pending or it is for the same project name
	 */
	protected boolean isSameProject(String checkedOutProject) {
		final Identity vo = getPendingCommit();
		return vo == null || vo.getName() == null
				|| checkedOutProject.equals(vo.getName());
	}

	protected abstract boolean isRelevant(EntryHolder entry);

	// ---------------------------------------------------------------------------------------------------------------
	protected abstract Identity getPendingCommit();

	protected abstract void addListener(EntryListener li);

	protected abstract void removeListener(EntryListener li);

	protected abstract String getProjectName();

	// ---------------------------------------------------------------------------------------------------------------

	public boolean isFinished() {
		return finished;
	}

	public ResultListener getListener() {
		return listener;
	}

	public void setListener(ResultListener aListener) {
		listener = aListener;
	}

	// ---------------------------------------------------------------------------------------------------------------
	/**
	 * Reports a pending commit of another user through the given handler.
	 */
	public void commit(ProgressHandler messages) {
		final CommitConflictNotifier li = new CommitConflictNotifier(this,
				messages);
		setListener(li);
	}
}
