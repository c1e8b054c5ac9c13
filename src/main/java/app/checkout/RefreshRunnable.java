/*
 * Runnable that calls the owning panel's refreshLayout each time it is run.
 */
package app.checkout;

class RefreshRunnable implements Runnable {
	final TeamworkPanel owner;

	RefreshRunnable(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void run() {
		this.owner.refreshLayout();
	}
}
