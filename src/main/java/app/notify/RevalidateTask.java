package app.notify;

/**
 * Helper to force a revalidation on the panel.
 */
class RevalidateTask implements Runnable {
	/**
	 * Panel to revalidate when this task runs.
	 */
	final LookupPanel panel;

	RevalidateTask(LookupPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.revalidate();
	}
}
