package app.notify;

/**
 * Task to stop the poller after the session became invalid.
 */
class SessionRestartTask implements Runnable {
	/**
	 * Poller that this task puts into idle state.
	 */
	final SelritiaPoller poller;

	SessionRestartTask(SelritiaPoller poller) {
		this.poller = poller;
	}

	/**
	 * Goes idle and stops keep-alives together, the same as when the session is lost.
	 */
	public void run() {
		poller.setIdle(true);
		poller.markDirty();
	}
}
