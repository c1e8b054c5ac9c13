package app.commit;

import javax.swing.Timer;

import app.vcs.model.RemoteItem;

/**
 * A callback that starts a timer when checkout begins. If the timer expires without
 * further activity being reported, the primary query is invoked for the item.
 */
public abstract class TimeoutRequest implements BranchDialogCallback {
	private static final int TIMEOUT_MS = 90000;

	private Timer timer;

	protected RepositoryService service;

	public void handleResult(RepositoryService aService) {
		service = aService;
	}

	protected abstract boolean canStart(RemoteItem item);

	protected abstract String queryPrimary(RemoteItem item);

	public abstract String getEntryId(RemoteItem item);

	/**
	 * Starts a fresh 90-second timer only when canStart allows it. Each call replaces the previous
	 * timer reference without stopping the old one.
	 */
	public boolean shouldCheckOut(RemoteItem aItem) {
		if (!canStart(aItem)) {
			return false;
		}

		timer = new Timer(TIMEOUT_MS, new TimeoutListener(this, aItem));
		timer.start();
		return true;
	}

	public String getFilePath(RemoteItem aItem) {
		String value = queryPrimary(aItem);
		// A null result stops the timer, so no timeout query fires afterwards.
		if (value == null && timer != null) {
			timer.stop();
		}
		return value;
	}

	public String getWorkingCopyName(RemoteItem aItem) {
		String value = getEntryId(aItem);
		if (value == null && timer != null) {
			timer.stop();
		}
		return value;
	}

	/**
	 * Reported activity restarts the full 90-second wait.
	 */
	public void markUpdated(RemoteItem aItem) {
		if (timer != null) {
			timer.restart();
		}
	}
}
