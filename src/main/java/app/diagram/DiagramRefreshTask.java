package app.diagram;

/**
 * Task that resets the host's table view.
 */
class DiagramRefreshTask implements Runnable {

	final DiagramHost host;

	/**
	 * Creates the refresh task.
	 */
	DiagramRefreshTask(DiagramHost host) {
		this.host = host;
	}

	/**
	 * Resets the table view.
	 */
	public void run() {
		// Only the table view is reset. The diagram view is left untouched.
		host.tableView.reset();
	}

}
