/*
 * Supplies CommitLock's hooks for a single branch item: listeners are registered on and removed
 * from the CVS provider, and the pending commit and working copy name come from the provider for
 * that item.
 */
package app.cvs;

import app.checkin.serial.Identity;
import app.commit.CommitLock;
import app.commit.EntryHolder;
import app.commit.EntryListener;
import app.vcs.model.RemoteItem;

/**
 * Tracks the provider's entries for one branch item.
 */
public class CvsUpdateTracker extends CommitLock {
	private final CvsProvider provider;
	private final BranchItem item;

	public CvsUpdateTracker(CvsProvider aProvider, BranchItem aItem) {
		this.provider = aProvider;
		this.item = aItem;
	}

	@Override
	protected void addListener(EntryListener aListener) {
		this.provider.listEntries(aListener);
	}

	@Override
	protected void removeListener(EntryListener aListener) {
		this.provider.removeListener(aListener);
	}

	@Override
	protected String getProjectName() {
		return provider.getDialogCallback().getWorkingCopyName(this.item);
	}

	@Override
	protected Identity getPendingCommit() {
		return this.provider.listEntriesFor(this.item);
	}

	@Override
	protected boolean isRelevant(EntryHolder aHolder) {
		RemoteItem lChangedInfo = aHolder.getEntry();
		// A change counts only for an entry with an equal module location, the same branch name
		// (two nulls also match) and the same type; entries that are not branch items never match.
		if (lChangedInfo instanceof BranchItem) {
			BranchItem lTracked = (BranchItem) lChangedInfo;
			return lTracked.getInfo().equals(this.item.getInfo())
					&& CvsTagNames.equalsNullSafe(lTracked.getSubtitle(), this.item.getSubtitle())
					&& lTracked.getRevision() == this.item.getRevision();
		}
		return false;
	}
}
