/*
 * Ends a CommitLock wait: any accepted or rejected entry that the lock finds relevant sets its
 * finished flag.
 */
package app.commit;

class CommitWaitListener implements EntryListener {
	final CommitLock owner;

	CommitWaitListener(CommitLock owner) {
		this.owner = owner;
	}

	public void onEntryAccepted(EntryHolder entry) {
		if (owner.isRelevant(entry)) {
			owner.finished = true;
		}
	}

	public void onEntryRejected(EntryHolder entry) {
		if (owner.isRelevant(entry)) {
			owner.finished = true;
		}
	}
}
