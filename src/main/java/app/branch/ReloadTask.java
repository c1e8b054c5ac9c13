/*
 * Runnable that refreshes the panel's buttons with the stored flag, then clears the status text.
 */
package app.branch;

class ReloadTask implements Runnable {

	final TeamworkPanel owner;

	final boolean refresh;

	ReloadTask(TeamworkPanel panel, boolean logged) {
		owner = panel;
		refresh = logged;
	}

	public void run() {
		owner.refreshButtons(refresh);
		owner.setStatus("");
	}
}
