package app.notify;

import app.sync2.NoopStateListener;

/**
 * Helper class that updates cached members if session information changes.
 */
class SessionChangeListener extends NoopStateListener {
	final SelritiaManager manager;

	SessionChangeListener(SelritiaManager manager) {
		this.manager = manager;
	}

	/**
	 * Reloads on start unless the cached connection is the same object as the current one. The
	 * cache is cleared either way, so later starts always reload when logged in.
	 */
	public void onStart() {
		boolean refreshClient = true;
		if(this.manager.cachedContext != null) {
			if(this.manager.session.isLoggedIn()) {
				refreshClient = false;
				// Only refresh the client if the connections are different.
				if(this.manager.cachedContext != this.manager.session.getConnection()) {
					refreshClient = true;
				}
			}
			this.manager.cachedContext = null;
		}
		// Refresh the client only if there was no context before, or if the context has been changed.
		if(refreshClient && this.manager.session.isLoggedIn()) {
			this.manager.reload();
		}

	}
}
