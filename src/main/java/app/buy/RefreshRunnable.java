package app.buy;

import app.model8.ValueItem;

/**
 * Passes the search result on to the history view.
 */
class RefreshRunnable implements Runnable {

	final RemoteComparePane owner;
	final ValueItem value;

	RefreshRunnable(RemoteComparePane owner, ValueItem value) {
		this.owner = owner;
		this.value = value;
	}

	public void run() {
		// The value may be null. In that case, handling is left to applyValue.
		RevisionUtil.applyValue(owner.owner, value);
		owner.owner.history.fireChanged();
	}
}
