package app.ui.actions;

import app.util.Logger;

class PauseWatcher extends Thread {
	final Object token;
	final UpdateNotifier owner;

	PauseWatcher(final UpdateNotifier owner, final Object token) {
		super();
		this.owner = owner;
		this.token = token;
	}

	public void run() {
		// Re-checks every 10 seconds for as long as the pause started with this token lasts.
		while (owner.pauseToken == token) {
			try {
				Thread.sleep(10000);
			} catch (final Exception ex) {
				Logger.error(ex);
			}

			// Checks again after sleeping, so no check runs once the pause has ended during the
			// sleep.
			if (owner.pauseToken == token) {
				owner.checkUpdate(false);
			}
		}
	}
}
