package app.commit;

import javax.swing.Timer;

import app.vcs.model.NameMatcher;

/**
 * Completes a commit when a 90 s Swing timer fires; each call to disconnect postpones that.
 */
public abstract class AbstractTimedCommit implements ConnectionHandler {
	private static final int TIMEOUT_MILLIS = 90000;

	protected RepositoryService handler;

	public void setService(RepositoryService Handler) {
		handler = Handler;
	}

	// ---------------------------------------------------------------------------------------------------------------
	private Timer timer;
	private NameMatcher pendingItem;

	/**
	 * Starts the timeout when the item is accepted; returns the error otherwise.
	 */
	public String describeItem(NameMatcher item) {
		String error = null;
		error = validateStart(item);
		if (error == null) {
			this.pendingItem = (item);
			// A new timer is created on each accepted call, and an earlier one is stopped
			// here first, so it cannot fire.
			if (timer != null) {
				timer.stop();
			}
			timer = new Timer(TIMEOUT_MILLIS, new TimeoutAction(this));
			timer.start();
		}
		return error;
	}

	/**
	 * restarts the timeout
	 */
	public void disconnect() {
		if (timer != null) {
			timer.restart();
		}
	}

	public void reset() {
		disconnect();
	}

	/**
	 * Also runs from the timer, on the Swing event thread; pendingItem is cleared once it is
	 * completed, so later calls do not complete it again.
	 */
	public String getDisplayName() { // onTimeout
		if (timer != null) {
			timer.stop();
			timer = null;
		}
		String msg = null;
		if (pendingItem != null) {
			NameMatcher item = pendingItem;
			pendingItem = null;
			msg = completeCommit(item);
		}
		return msg;
	}



	protected abstract String validateStart(NameMatcher item);

	protected abstract String completeCommit(NameMatcher item);
}
