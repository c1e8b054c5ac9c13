package app.buy;

import app.revisions.TeamworkValue;

/**
 * Passes the search result on to the history view.
 */
class RefreshRunnable implements Runnable {

	final RemoteComparePane owner;
	final TeamworkValue value;

	RefreshRunnable(RemoteComparePane owner, TeamworkValue value) {
		this.owner = owner;
		this.value = value;
	}

	public void run() {
		// The value may be null. In that case, handling is left to applyValue.
		RevisionUtil.applyValue(owner.owner, value);
		owner.owner.history.fireChanged();
	}
}
