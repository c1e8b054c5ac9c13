/*
 * Tree filter for the repository relocate dialog that hides branch items and accepts every other
 * item.
 */
package app.branch;

import app.teamwork2.RevisionFilter;
import app.vcs.model.AbstractItem;
import app.vcs.model.BranchItem;

class RelocateFilter implements RevisionFilter {
	RelocateFilter(RepositoryRelocateDialog owner) {
		this.owner = owner;
	}

	public boolean accept(AbstractItem item) {
		if (item instanceof BranchItem) {
			return false;
		}
		return true;
	}

	final RepositoryRelocateDialog owner;
}
