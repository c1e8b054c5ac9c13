package app.notify;

/**
 * Helper to turn the refresh option back on.
 */
class SetRefreshFlagTask implements Runnable {
	/**
	 * Kept but not used; the task only changes the global option.
	 */
	final SelritiaPoller poller;

	SetRefreshFlagTask(SelritiaPoller poller) {
		this.poller = poller;
	}

	public void run() {
		// Runs on the event thread after a missing-server-hash reload.
		app.settings2.OptionsRegistry.getInstance().getDiagramOptions().setRefreshEnabled(true);
	}
}
